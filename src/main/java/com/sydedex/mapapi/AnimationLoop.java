/*
 * Runs one tick of a MapAnimation. After beginFrame, a running animation with GlobalStore enabled
 * prepares and steps one frame, then sleeps out the rest of frameInterval. For a stopped
 * animation, this runnable's queued posts are removed from its handler, and then finishRun and
 * onFinish are called.
 */
package com.sydedex.mapapi;

final class AnimationLoop
  implements Runnable
{
  private MapAnimation animation;

  AnimationLoop(MapAnimation animation)
  {
    this.animation = animation;
  }

  @Override
  public final void run()
  {
    MapAnimation.beginFrame(this.animation);
    if (this.animation.isRunning())
    {
      if (GlobalStore.isEnabled())
      {
        long frameStart = System.currentTimeMillis();
        this.animation.prepareFrame();
        this.animation.step();
        long frameEnd = System.currentTimeMillis();
        // waits out the rest of the frame interval
        if (frameEnd - frameStart < this.animation.frameInterval)
          try
          {
            // With a frameInterval of 40 and a frame that took 15, this sleeps 25.
            Thread.sleep(this.animation.frameInterval - (frameEnd - frameStart));
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
      }
    }
    else
    {
      this.animation.handler.removeCallbacks(this);
      MapAnimation.finishRun(this.animation);
      this.animation.onFinish();
    }
  }
}
