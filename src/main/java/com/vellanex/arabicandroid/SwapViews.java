/*
 * Runnable that finishes a flip between two WebViews. It hides the view being left, then shows and
 * focuses the other. It then turns the newly shown view from edge-on back to flat over 500 ms,
 * slowing near the end. mIsFirstView picks the direction: true moves from image1 to image2
 * starting at -90 degrees, and false moves back starting at 90.
 */
package com.vellanex.arabicandroid;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

public final class SwapViews implements Runnable 
{
	WebView image1;
	WebView image2;
    private boolean mIsFirstView;

    public SwapViews(boolean isFirstView,WebView image1,WebView image2)
    {
        mIsFirstView = isFirstView;
        this.image1=image1;
        this.image2=image2;
    }

    @Override
    public void run() 
    {
        // Both directions pivot on image1's centre, measured when run executes.
        final float centerX = image1.getWidth() / 2.0f;
        final float centerY = image1.getHeight() / 2.0f;
        Flip3dAnimation rotation;

        if (mIsFirstView) 
        {
        	image1.setVisibility(View.GONE);
        	image2.setVisibility(View.VISIBLE);
            
        	image2.requestFocus();

            rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
        }
        else 
        {
        	image2.setVisibility(View.GONE);
        	image1.setVisibility(View.VISIBLE);
            
        	image1.requestFocus();

            rotation = new Flip3dAnimation(90, 0, centerX, centerY);
        }

        rotation.setDuration(500);
        // Fill-after keeps the final flat transform once the animation ends.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        if (mIsFirstView) 
        {
            image2.startAnimation(rotation);
        }
        else 
        {
        	image1.startAnimation(rotation);
        }
    }
}
