package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AppDataManager;
import unnamed.HtmlBanner;
import unnamed.MapStore;

/**
 * Shows one banner at a time, cycles through them with a fade, and draws one dot per banner under
 * the image. The containing Activity must implement CampaignClickListener, because a click casts
 * getActivity() to it.
 */
public class CampaniaFragment extends Fragment {

    /**
     * The position of the campaigns that will be shown.
     */
    public int position = 0;

    /**
     * List that contains the campaigns to be shown.
     */
    public ArrayList<HtmlBanner> campaignList;

    /**
     * The implementation of CampaignClickListener which is to be used to notify the containing
     * Activity of onClick events.
     */
    public interface CampaignClickListener {
        /**
         * Notifies the containing Activity that a campaign has been clicked.
         *
         * @param url the url of the campaign that has been clicked.
         */
        void openCampaignUrl(String url);
    }

    /**
     * The image view that contains the campaigns.
     */
    @BindView(R.id.imgBanner) ImageView imgCampana;

    /**
     * Container of the dot indicator.
     */
    @BindView(R.id.containerDraw) LinearLayout containerDraw;

    /**
     * List that will store the banners that will be displayed.
     */
    public static HtmlBanner[] campanias;

    /**
     * Copies the list of banners into the array of banners to display, or uses a single empty
     * banner when the list is empty.
     *
     * @param campains the list of banners to display
     */
    public final void setCampaigns(ArrayList<HtmlBanner> campains) {
        // An empty list still yields a one-element array, so position 0 stays a valid index and
        // the dot count is never zero. A null list throws here, because size() is called without a
        // check.
        if(campains.size() > 0) {
            campanias = new HtmlBanner[campains.size()];
            for(int i = 0; i < campains.size(); i++) {
                campanias[i] = campains.get(i);
            }
        } else {
            // The placeholder banner has an empty url, which openCampaignUrl ignores, so tapping
            // it does nothing.
            campanias = new HtmlBanner[1];
            HtmlBanner tmp =new HtmlBanner();
            tmp.setId(0);
            tmp.setUrl("");
            campanias[0]  = tmp;
        }
        // A shorter array than the last one brings the position back into range, as showNext does.
        if(position >= campanias.length) {
            position = 0;
        }
    }

    /**
     * Shows the previous banner in campaigns
     */
    public void showPrevious() {
        // Wraps around: from position 0 with 3 banners, the next position is 2.
        if(position <= 0) {
            position = campanias.length - 1;
        } else {
            position--;
        }
        showCurrentCampaign();
    }

    /**
     * Shows the next banner in campaigns
     */
    public void showNext() {
        // Wraps around: from the last index, the next position is 0. This also pulls position back
        // into range if the array has shrunk since the last reload.
        if(position >= campanias.length - 1) {
            position = 0;
        } else {
            position++;
        }
        showCurrentCampaign();
    }

    /**
     * Implementation of OnClick using ButterKnife and the View.OnClickListener.
     */
    @OnClick(R.id.btnCampanas)
    public void onClickCampanas() {
        ((CampaignClickListener)getActivity()).openCampaignUrl(campanias[position].getUrl());
    }

    /**
     * Implementation of OnClick using ButterKnife and the View.OnClickListener.
     */
    @OnClick(R.id.buttonIzquierda)
    public void onClickLeft() {
        showPrevious();
    }

    /**
     * Implementation of OnClick using ButterKnife and the View.OnClickListener.
     */
    @OnClick(R.id.buttonDerecha)
    public void onClickRight() {
        showNext();
    }

    /**
     * Shows the current index of campaign in the image view in the screen.
     * The containerDraw holds the dots drawn by DotsIndicator, and the image fades
     * to the next campaign when its animation ends.
     */
    public final void showCurrentCampaign() {
        // An index or bitmap failure falls through to reloadCampaigns, which rebuilds the array
        // from campaignList and calls this method again.
        try {
            if(campanias == null)
                return;
            if(campanias.length != 0)
                imgCampana.setImageBitmap(campanias[position].getBitmap());
        } catch (Exception ex) {
            reloadCampaigns();
        }
        // The old indicator view is removed first, so dots from an earlier call never pile up.
        containerDraw.removeAllViews();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dot radius scales with screen width. On a 1080 px wide screen the radius is
        // 4*1080/320 = 13.5, cast to 13, and the spacing is 81.
        double radius = 4d * metrics.widthPixels /320;
        DotsIndicator dotsIndicator = new DotsIndicator(getActivity().getApplicationContext(), campanias.length, (int)radius, (int)(radius*6d));
        containerDraw.addView(dotsIndicator);
        // The fade-in runs from 0 to 1000 ms. The fade-out starts at 5000 ms and lasts 750 ms, so
        // each banner stays on screen for about 5.75 s.
        AnimationSet anim = new AnimationSet(true);
        Animation animIn = new AlphaAnimation(0.0f, 1.0f);
        Animation animOut = new AlphaAnimation(1.0f, 0.0f);
        anim.addAnimation(animIn);
        anim.addAnimation(animOut);
        animIn.setDuration(1000);
        animIn.setStartOffset(0);
        animOut.setDuration(750);
        animOut.setStartOffset(5000);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            // The end of the animation advances to the next banner, which starts a new animation,
            // so the carousel keeps looping until the view stops animating.
            @Override
            public void onAnimationEnd(Animation animation) {
                showNext();
            }
        });
        imgCampana.startAnimation(anim);
    }

    /**
     * Draws the dots that indicate wich banner is being viewed.
     */
    public class DotsIndicator extends View{

        /**
         * Number of dots.
         */
        public int dotCount=0;

        /**
         * Width of the container.
         */
        public int dotsWidth=0;

        /**
         * Height of the container.
         */
        public int dotsHeight=0;

        /**
         * Spacing between the dots.
         */
        public int spacing=0;

        /**
         * Radius of each dot.
         */
        public int radius=0;

        /**
         * Paint used for the dots.
         */
        public Paint paint=new Paint();

        /**
         * Constructor of the DotsIndicator.
         *
         * @param context Context of the application
         * @param dotCount number of dots
         * @param radius radius of the dots
         * @param spacing spacing between dots
         */
        public DotsIndicator(Context context, int dotCount, int radius, int spacing) {
            super(context);
            this.dotCount = dotCount;
            this.radius = radius;
            this.spacing = spacing;
        }

        /**
         * Draws each dot into the Canvas.
         *
         * @param canvas Canvas where to draw the dots
         */
        @Override
        public void onDraw(Canvas canvas) {
            // The size is read from the container at draw time because it is not known when the
            // indicator is built.
            dotsWidth=containerDraw.getWidth();
            dotsHeight=containerDraw.getHeight();
            paint.setARGB(0xff,0xff,0,0);
            paint.setStyle(Paint.Style.FILL);
            // Dot offsets are centred on 0. With 4 dots, i runs from -2 to 1. With 3 dots, i runs
            // from -1 to 1.
            int start=dotCount / 2 * -1;
            int end= dotCount % 2 == 0 ? dotCount / 2 : dotCount / 2 + 1;
            for (int i=start; i<end; i++) {
                // Maps the index back to an offset. With 3 dots and position 0, the highlighted
                // offset is -1, which is the leftmost dot.
                if(i==position-(dotCount/2))
                    paint.setColor(Color.parseColor("#FEC520"));
                else
                    paint.setColor(Color.parseColor("#0B4B88"));
                // Each dot is drawn at the container's centre plus i spacing steps.
                canvas.drawCircle(dotsWidth/2 + spacing *i, dotsHeight/2, radius, paint);
            }
        }
    }

    /**
     * Creates the view and binds ButterKnife to the fragment.
     *
     * @param inflater the layout inflater
     * @param container the layout container
     * @param savedInstanceState saved instance
     * @return the view to be used by the activity related to this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.campania_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * When fragment is resumed the campaigns are loaded again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The task fills campaignList later, on the UI thread. The reload that follows runs at
        // once, using whatever list is already held.
        new CampaignLoadTask().execute();
        reloadCampaigns();
    }

    /**
     * Loads the campaigns on a separate thread and updates the U/I when the task is finished.
     */
    @SuppressLint("StaticFieldLeak")
    public class CampaignLoadTask extends AsyncTask<Void, Void, ArrayList<HtmlBanner>> {

        @Override
        public void onPreExecute() {
            // Both lists are reset before the fetch starts, so a reload during the fetch shows the
            // single empty placeholder.
            campaignList = new ArrayList<>();
            MapStore.getInstance().banners = new ArrayList<>();
        }

        @Override
        public ArrayList<HtmlBanner> doInBackground(Void... params) {
            return AppDataManager.getInstance().getBanners();
        }

        @Override
        public void onPostExecute(ArrayList<HtmlBanner> result) {
            campaignList = result;
            // The same result is also stored in MapStore, so other screens see these banners.
            MapStore.getInstance().banners = result;
            reloadCampaigns();
        }
    }

    /**
     * Reloads all the campaigns that will be shown.
     */
    public final void reloadCampaigns() {
        // Rebuilds the array first, so showCurrentCampaign reads the new banners.
        setCampaigns(campaignList);
        showCurrentCampaign();
    }

    /**
     * Reloads the campaigns.
     *
     * @param fragment the fragment to refresh
     */
    public static void reloadFor(CampaniaFragment fragment) {
        fragment.reloadCampaigns();
    }

    /**
     * Returns the position of the current banner.
     *
     * @param fragment the current fragment
     * @return the position of the current banner
     */
    public static int getPosition(CampaniaFragment fragment) {
        return fragment.position;
    }
}
