package unnamed;

import java.util.concurrent.Executor;

/**
 * This class is an implementation of an executor queue to add bounds on the number of concurrent
 * tasks the queue will send to the underlying executor. Tasks will be dequeued in a LIFO manner.
 * The bounds on the queue are based on the number of active tasks.
 */
public class BoundedTaskQueue {

  public final Executor  executor;

  /**
   * Guards head, activeHead, activeCount and the prev/next links of every node.
   */
  public final Object queueLock = new Object();

  public final int maxConcurrent;

  /**
   * The head of the list of waiting tasks.
   */
  public QueuedTask head;

  /**
   * The head of the list of active tasks.
   */
  public QueuedTask activeHead = null;

  /**
   * The number of currently active tasks.
   */
  public int activeCount = 0;

  /**
   * A single node in the internal linked list for keeping track of tasks.
   */
  public class QueuedTask implements Cancellable {
    public final Runnable runnable;

    public QueuedTask prev;

    public QueuedTask next;

    public boolean running;


    public QueuedTask(Runnable runnable) {
      this.runnable = runnable;
    }

    /**
     * Insert this task at the end of the passed in list, and return the new head.
     *
     * @param head - the head to attach this at.
     * @param atFront - whether to insert at front or end of queue.
     * @return - the new head. If it was previously null then this node will be the head.
     */
    public QueuedTask insert(QueuedTask head, boolean atFront) {
      // A single node links to itself, forming a one-element circular list.
      if (head == null) {
        this.prev = this.next = head = this;
      } else {
        // Links the node in just before head, which is the tail of the circular list. atFront then
        // only makes this node the head.
        QueuedTask oldPrev = head.prev;
        this.next = head;
        this.prev = oldPrev;
        head.prev = this;
        oldPrev.next = this;
      }
      return atFront ? this : head;
    }

    public Runnable getRunnable() {
      return this.runnable;
    }

    @Override
    public void cancel() {
      synchronized (queueLock) {
        // if not already running, remove ourselves from the task list
        if (!isRunning()) {
          // Acts only on tasks still waiting. drain sets running when it moves a task to the
          // active list.
          head = remove(head);
        }
      }
    }

    public boolean isRunning() {
      return this.running;
    }

    public void setRunning(boolean running) {
      this.running = running;
    }

    /**
     * Remove this task from the given list
     *
     * @param head - the current head of the list.
     * @return - the new head of the list.
     */
    public QueuedTask remove(QueuedTask head) {
      // If this is the only node, the list becomes empty. Otherwise head moves past this node.
      if (head == this) {
        head = (this.next == this) ? null : this.next;
      }
      this.prev.next = this.next;
      this.next.prev = this.prev;
      // Clears the links so the node can be inserted into another list.
      this.next = null;
      this.prev = null;
      return head;
    }
  }

  public interface Cancellable {
    void cancel();
  }

  /**
   * Submits and enqueues a new task.
   */
  public Cancellable submit(Runnable runnable) {
    // Defaults to front insertion, so the newest waiting task starts next (LIFO).
    return submit(runnable, true);
  }

  /**
   * Submits and enqueues a new task with option to put on front of queue. Tasks on the front
   * of the queue will be executed immediately after an active task completes.
   */
  public Cancellable submit(Runnable runnable, boolean atFront) {
    final QueuedTask task = new QueuedTask(runnable);
    synchronized (queueLock) {
      this.head = task.insert(this.head, atFront);
    }
    // Called outside queueLock. It may start this task or another waiting one if below the limit.
    drainNext();
    return task;
  }

  /**
   * Send task to the underlying executor.
   */
  public final void runOnExecutor(final QueuedTask task) {
    this.executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          task.getRunnable().run();
        } finally {
          // drain runs in finally, so a task that throws still frees its slot and starts the next.
          drain(task);
        }
      }
    });
  }

  public final void drain(QueuedTask task) {
    QueuedTask toStart;
    synchronized (queueLock) {
      if (task != null) {
        // check if was an active task
        activeHead = task.remove(activeHead);
        activeCount--;
      }
      toStart = null;
      // Starts at most one task per call. Each finished task calls drain again, so the number of
      // active tasks never exceeds maxConcurrent.
      if (activeCount < maxConcurrent && head != null) {
        toStart = head;
        // Move the head to the active list
        head = head.remove(head);
        activeHead = toStart.insert(activeHead, false);
        activeCount++;
        toStart.setRunning(true);
      }
    }

    // Runs outside queueLock, so the executor is not called while the lock is held.
    if (toStart != null) {
      runOnExecutor(toStart);
    }
  }

  public final void drainNext() {
    drain(null);
  }

  /**
   * Constructs a new BoundedTaskQueue.
   * @param maxConcurrent the limit of tasks which will be simultaneously sent to the executor.
   */
  public BoundedTaskQueue(int maxConcurrent) {
    this(maxConcurrent, com.facebook.FacebookSdk.getExecutor());
  }

  /**
   * Constructs a new BoundedTaskQueue.
   *
   * @param maxConcurrent the limit on concurrent executions on the underlying executor.
   * @param executor the underlying executor.
   */
  public BoundedTaskQueue(int maxConcurrent, Executor executor) {
    // With maxConcurrent of zero or less, no task is ever started.
    this.maxConcurrent = maxConcurrent;
    this.executor = executor;
  }

}
