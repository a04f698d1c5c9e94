/*
 * Tallies image fetches: submits are counted apart from completions, and every success, failure or
 * cancellation adds its duration to one shared total that the average is taken from.
 */
package cn.evrito.formhabits.fresco.instrumentation;

/**
 * Exposes summary metrics about image fetches.
 */
public class ImageRequestStats {
  private long totalDuration = 0;
  private long submitCount = 0;
  private long successCount = 0;
  private long cancelCount = 0;
  private long failureCount = 0;

  public void recordSuccess(long duration) {
    totalDuration += duration;
    successCount++;
  }

  public void recordFailure(long duration) {
    totalDuration += duration;
    failureCount++;
  }

  public void recordCancellation(long duration) {
    totalDuration += duration;
    cancelCount++;
  }

  public void recordSubmit() {
    submitCount++;
  }

  public long getAverageTime() {
    long totalEvents = getCompletedCount();
    // Integer division: a total of 900 over 4 completions gives 225; with none completed it
    // returns 0 instead of dividing by zero.
    return totalEvents > 0 ? totalDuration / totalEvents : 0;
  }

  public long getPendingCount() {
    return submitCount - getCompletedCount();
  }

  public long getCancelCount() {
    return cancelCount;
  }

  public long getCompletedCount() {
    return successCount + cancelCount + failureCount;
  }
}
