package unnamed;

public class Analytics {

    public static Analytics instance;

    public static Analytics getInstance()
    {
        if(instance==null)
        {
            instance=new Analytics();
        }

        return instance;
    }

    /**
     * Refreshes the session first. Sends only while SessionManager.sendPending is set.
     */
    public void sendAsync(String key, String value)
    {
        SessionManager.getInstance().refresh();
        SessionManager.getInstance().markSendPending();

        // Each call's thread reports its own values, even when a later call comes before it runs.
        final Object [] args = new Object[]{key, value};
        if(SessionManager.sendPending)
        {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    //lo que se ejecuta al comenzar el thread
                    super.run();

                    try {

                        // If report throws, sendPending stays true.
                        SessionState.getInstance().report(args[0].toString(), args[1].toString());
                        SessionManager.sendPending=false;
                    } catch (Exception e) {
                    }
                }
            };

            thread.start();
        }

    }



}
