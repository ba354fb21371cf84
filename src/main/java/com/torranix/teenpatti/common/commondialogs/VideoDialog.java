/*
 * Plays an introduction video on a SurfaceView inside a dialog, while a separate intro sound plays
 * through MediaPlayerUtil. Each constructor needs a Context that implements ActionListener, wraps
 * it in a CallbackAdapter, then builds and shows the dialog at once. The MediaPlayer is created up
 * front, but its data source is set, prepared and started only when the surface is created, and it
 * is released when the surface is destroyed. Failures at each stage are logged through
 * CommonMethods instead of being thrown.
 */
package com.torranix.teenpatti.common.commondialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.dialogs.control.ActionListener;
import com.torranix.teenpatti.dialogs.control.Callback;
import com.torranix.teenpatti.dialogs.control.CallbackAdapter;

public class VideoDialog extends AppDialog
{
  public Dialog launcher_dialog;
  private String filepath;
  private Context context;
  private Callback presenter;
  private MediaPlayer mediaPlayer;


  public VideoDialog( @NonNull Context context )
  {
    super( context );
    this.context = context;
    launcher_dialog = this;
    // The cast throws ClassCastException if the context does not implement ActionListener. This
    // happens in the constructor, before anything is shown.
    presenter = new CallbackAdapter( ( ActionListener ) context );
    playIntroductionVideo();
  }


  public VideoDialog( @NonNull Context context, @StyleRes int themeResId )
  {
    super( context, themeResId );
    this.context = context;
    launcher_dialog = this;
    presenter = new CallbackAdapter( ( ActionListener ) context );
    playIntroductionVideo();
  }


  protected VideoDialog( @NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener )
  {
    super( context, cancelable, cancelListener );
    this.context = context;
    launcher_dialog = this;
    presenter = new CallbackAdapter( ( ActionListener ) context );
    playIntroductionVideo();
  }


  public void playIntroductionVideo()
  {
    try
    {
      // The intro sound starts before the video layout is set up and plays independently of the
      // video's MediaPlayer.
      MediaPlayerUtil.getInstance().playBackgroundSound( context, R.raw.intrologo );
      try
      {
        launcher_dialog.setContentView( R.layout.videolayout );
        Window window = this.getWindow();
        window.setFormat( PixelFormat.UNKNOWN );
        SurfaceView mSurfaceView = launcher_dialog.findViewById( R.id.surfaceView );
        SurfaceHolder holder = mSurfaceView.getHolder();
        // The surface buffer is fixed at 800 by 480 pixels whatever the screen size, and the
        // SurfaceView scales it to the view's bounds.
        holder.setFixedSize( 800, 480 );
        holder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
        try
        {
          mediaPlayer = new MediaPlayer();
          // The completion listener does nothing, so the end of the video does not close the
          // dialog.
          mediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
          {
            @Override
            public void onCompletion( MediaPlayer mediaPlayer )
            {
            }
          } );

          try
          {
            // Builds an android.resource URI from the package name and the raw resource id of
            // intro_video.
            filepath = "android.resource://" + context.getPackageName() + "/" + R.raw.intro_video;
          }
          catch ( Exception e )
          {
            CommonMethods.displayStackTrace( e );
          }
          // Playback waits for surfaceCreated, because setDisplay needs a live surface. Showing
          // the dialog below attaches the view, and that creates the surface.
          holder.addCallback( new SurfaceHolder.Callback()
          {
            @Override
            public void surfaceCreated( SurfaceHolder surfaceHolder )
            {
              try
              {
                // Once surfaceDestroyed has released and cleared the player, a recreated surface
                // gets a fresh MediaPlayer, so the video starts again from the beginning.
                if ( mediaPlayer == null )
                {
                  mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setDisplay( holder );
                play();
              }
              catch ( Exception e )
              {
                CommonMethods.displayStackTrace( e );
              }
            }


            @Override
            public void surfaceChanged( SurfaceHolder surfaceHolder, int i, int i1, int i2 )
            {
            }


            @Override
            public void surfaceDestroyed( SurfaceHolder surfaceHolder )
            {
              // Releasing and nulling the player here ties its lifetime to the surface.
              if ( mediaPlayer != null )
              {
                mediaPlayer.release();
                mediaPlayer = null;
              }
            }


            // setDataSource and prepare run synchronously on the thread that delivers
            // surfaceCreated, so that thread waits until the video is ready.
            void play()
            {
              try
              {
                Uri uri = Uri.parse( filepath );
                mediaPlayer.setDataSource( context, uri );
                mediaPlayer.prepare();
              }
              catch ( Exception e )
              {
                CommonMethods.displayStackTrace( e );
              }
              // start() is outside the try block, so if preparation failed, the exception it
              // throws is caught and logged by surfaceCreated.
              mediaPlayer.start();
            }
          } );
          applyImmersiveModeAndShowDialog( launcher_dialog, context );
        }
        catch ( Exception e )
        {
          CommonMethods.displayStackTrace( e );
        }
      }
      catch ( Exception e )
      {
        CommonMethods.displayStackTrace( e );
      }
    }
    catch ( Exception e )
    {
      CommonMethods.displayStackTrace( e );
    }
  }


  @Override
  public void addDialog()
  {

  }


  @Override
  public void removeDialog()
  {

  }
}
