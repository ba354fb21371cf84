/*
 * Shows a blocking message panel built from the exit layout, with its button and close icon
 * hidden, used as a loading indicator. The message constructor stores the instance in
 * loadingAlert, then builds and shows it at once through CommonMethods. closeProgressBar dismisses
 * it. Unlike the AppDialog subclasses, it extends Dialog directly.
 */
package com.torranix.teenpatti.common.commondialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;

public class CustomProgressDialog extends Dialog
{

  public Dialog loadingAlert;
  private Context context;


  /**
   * This constructor leaves loadingAlert and context null, so getLoadingDialog cannot be called on
   * an instance created this way.
   */
  public CustomProgressDialog( Context context, int theme )
  {
    super( context, theme );
  }


  public CustomProgressDialog( Context context, String message )
  {
    super( context );
    this.context = context;
    loadingAlert = this;
    getLoadingDialog( message, context );
  }


  public void closeProgressBar()
  {
    this.dismiss();
  }


  /**
   * Does nothing, and progress_id is ignored.
   */
  public void updateCustomProgress( int progress_id )
  {
  }


  /**
   * Returns loadingAlert, which the message constructor sets to this instance.
   */
  public Dialog getLoadingDialog( String message, Context context )
  {
    this.loadingAlert.requestWindowFeature( Window.FEATURE_NO_TITLE );
    this.loadingAlert.setContentView( R.layout.exitdailogboxlayout );
    this.loadingAlert.getWindow().setBackgroundDrawableResource( R.color.dialog_bg );
    this.loadingAlert.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    // Clearing FLAG_FULLSCREEN and then setting it again ends with the flag set.
    this.loadingAlert.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
    this.loadingAlert.getWindow().setLayout( WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT );
    this.loadingAlert.setCanceledOnTouchOutside( false );
    // Neither outside touches nor Back close it. Only closeProgressBar or a direct dismiss does.
    this.loadingAlert.setCancelable( false );

    TextView txtExitTitle = this.loadingAlert.findViewById( R.id.txtExitTitle );
    Button btnExitNo = this.loadingAlert.findViewById( R.id.btnExitNo );
    // INVISIBLE keeps the button's space in the layout, while GONE removes the cross icon from the
    // layout entirely.
    btnExitNo.setVisibility( View.INVISIBLE );
    ImageView crossExitBtn = this.loadingAlert.findViewById( R.id.crossExitBtn );
    crossExitBtn.setVisibility( View.GONE );
    txtExitTitle.setText( message );

    try
    {
      if ( loadingAlert != null )
      {
        CommonMethods.applyImmersiveModeAndShowDialog( loadingAlert, context );
      }
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    return this.loadingAlert;
  }

}
