/*
 * Base class for the app's dialogs. Each constructor registers the dialog as its own dismiss
 * listener, gives the window a transparent background, centres it and selects the default window
 * animation. Subclasses supply addDialog and removeDialog, and removeDialog runs when showing a
 * dialog fails. applyImmersiveModeAndShowDialog shows a dialog with the host activity's system UI
 * flags copied onto it, so the navigation bar stays hidden, and copies them again whenever the
 * dialog's system UI visibility changes.
 */
package com.torranix.teenpatti.common.commondialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;

public abstract class AppDialog extends Dialog implements DialogInterface.OnDismissListener
{

  private Context context;

  public AppDialog( @NonNull Context context )
  {
    super( context );
    setOnDismissListener( this );
    this.context = context;
    getWindow().setBackgroundDrawableResource( R.color.transparent );
    getWindow().setGravity( Gravity.CENTER );
    applyAnimation( 0 );
  }


  public AppDialog( @NonNull Context context, @StyleRes int themeResId )
  {
    super( context, themeResId );
    setOnDismissListener( this );
    this.context = context;
    getWindow().setBackgroundDrawableResource( R.color.transparent );
    getWindow().setGravity( Gravity.CENTER );
    applyAnimation( 0 );
  }


  protected AppDialog( @NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener )
  {
    super( context, cancelable, cancelListener );
    setOnDismissListener( this );
    this.context = context;
    getWindow().setBackgroundDrawableResource( R.color.transparent );
    getWindow().setGravity( Gravity.CENTER );
    applyAnimation( 0 );
  }


  public abstract void addDialog();


  public abstract void removeDialog();


  @Override
  public void onDismiss( DialogInterface dialogInterface )
  {
  }


  /**
   * Maps an id to one of six window animation styles: 0 default, 1 zoom, 2 sliding, 3 fade, 4
   * drop-down and 5 show up/down. Any other id leaves the current animation as it is. The
   * constructors pass 0, and a subclass can pick another style by calling this again before
   * showing.
   */
  public void applyAnimation( int animationId )
  {
    if ( animationId == 0 )
      getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    if ( animationId == 1 )
      getWindow().getAttributes().windowAnimations = R.style.ZoomDialogAnimation;
    if ( animationId == 2 )
      getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
    if ( animationId == 3 )
      getWindow().getAttributes().windowAnimations = R.style.FadeDialogAnimation;
    if ( animationId == 4 )
      getWindow().getAttributes().windowAnimations = R.style.DropDownDialogAnimation;
    if ( animationId == 5 )
      getWindow().getAttributes().windowAnimations = R.style.ShowUpDownDialogAnimation;
  }


  /**
   * The dialog passed in need not be this instance, but when showing it fails, it is this
   * instance's removeDialog that runs.
   */
  public void applyImmersiveModeAndShowDialog( final Dialog dialog, final Context context )
  {
    try
    {
      // The window is made non-focusable before show() so that the show does not pull focus away
      // from the activity's immersive state. Focus is given back once the flags have been copied
      // below.
      dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE );
      try
      {
        dialog.show();
      }
      catch ( Exception e )
      {
        e.printStackTrace();
        // After a failed show the method still goes on to copy the flags below.
        removeDialog();
      }
      // A non-null context must be an Activity. If it is not, the cast below throws
      // ClassCastException, and the outer catch only logs it.
      if ( context != null )
      {
        dialog.getWindow().getDecorView().setSystemUiVisibility( ( ( Activity ) context ).getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE );
        dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE );
        // When the system bars reappear, for example after a swipe, the activity's flags are
        // applied again, this time also with layout-hide-navigation and fullscreen.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener( new View.OnSystemUiVisibilityChangeListener()
        {
          @Override
          public void onSystemUiVisibilityChange( int visibility )
          {
            dialog.getWindow().getDecorView().setSystemUiVisibility( ( ( Activity ) context ).getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE );
          }
        } );
      }
    }
    catch ( OutOfMemoryError | Exception e )
    {
      // OutOfMemoryError is caught along with exceptions, so any failure here is only logged.
      CommonMethods.displayStackTrace( e );
    }
  }
}
