/*
 * Shows a full-screen overlay with a framed panel about the current table: its id, the game
 * variant's title and artwork, and a player list filled by PlayerInfoAdapter. The constructor
 * sizes the window from baseLayout, fills the panel, then calls applyImmersiveModeAndShowDialog.
 * Both the backdrop and the close button dismiss the dialog stored in GameDataContainer's
 * table-info slot, which addDialog sets and removeDialog dismisses and clears.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.adapter.PlayerInfoAdapter;
import com.torranix.teenpatti.model.PersonalDetails;

import java.util.ArrayList;

public class TableInfoDialog extends AppDialog {
     /**
      * Set in setupDialog before populateTableInfo reads them. If populate ran first, every size
      * derived from them would be 0.
      */
     int screenWidth;
     int screenHeight;
     Context context;
     ListView tableList;
     GameDataContainer dataContainer;

    public TableInfoDialog(@NonNull Context context,String title,final RelativeLayout baseLayout) {
        super(context);
        ArrayList<PersonalDetails> playerDetails = new ArrayList<>();
        this.context=context;
        dataContainer = GameDataContainer.getInstance();
        setupDialog(baseLayout);
    }

     private void setupDialog(final RelativeLayout baseLayout){
        try{
            // Android requires the no-title feature to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.table_players_info_dialog);

            final int[] screenDims = CommonMethods.getScreenWidthAndHeight(context,baseLayout);
            screenWidth = screenDims[0];
            screenHeight = screenDims[1];
            getWindow().setLayout(screenDims[0],screenDims[1]);
            getWindow().setBackgroundDrawableResource(R.color.semi_transparent);
            getWindow().setGravity(Gravity.CENTER);
            setCancelable(false);
            populateTableInfo();
            applyImmersiveModeAndShowDialog(TableInfoDialog.this, context);
        }
        catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
     }

     private void populateTableInfo(){
         RelativeLayout mainWindow=(RelativeLayout)findViewById(R.id.home_window);
         RelativeLayout window=(RelativeLayout)findViewById(R.id.home_box);
         Button closeButton=(Button)findViewById(R.id.close);
         tableList=(ListView)findViewById(R.id.table_list);
         TextView tableInfo=(TextView)findViewById(R.id.game_mode_text);
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) window.getLayoutParams();
         // The panel is 84% by 70% of the screen, e.g. 2340x1080 gives 1965 by 756 px.
         params.width = (int)(screenWidth * 0.84);
         params.height = (int)(screenHeight * 0.7);
         window.setLayoutParams(params);
         window.setBackgroundResource(R.drawable.table_frame);
         mainWindow.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Reads the dialog from the shared slot rather than using this instance, so it
                 // relies on addDialog having stored it.
                 dataContainer.getTableInfoDialog().dismiss();
             }
         });
         ImageView backGroundimg=(ImageView)findViewById(R.id.background_img);
         TextView tableName=(TextView)findViewById(R.id.table_name);
         String tableId=GameDataContainer.getInstance().getTableID();
         // A null table id leaves the layout's default text in place.
         if(tableId!=null){
             tableName.setText("Table Id: "+tableId);
         }
         // Keep the image's aspect ratio for the computed width
         Drawable background=context.getResources().getDrawable(R.drawable.ic_teen_patti);
         RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)backGroundimg.getLayoutParams();
         // Width is 48% of the screen, taken in two truncated parts: 2340 gives 936 + 187 = 1123.
         // For a 600x300 drawable the height is ceil(1123 * 300 / 600) = 562. The ratio always
         // comes from ic_teen_patti, even when the Muflis image is set below.
         bgParams.width = (int)(screenWidth*0.4f)+(int)(screenWidth*0.08f);
         bgParams.height = (int)Math.ceil((float)bgParams.width*background.getIntrinsicHeight()/(float)background.getIntrinsicWidth());
         bgParams.rightMargin=(int)(screenWidth*0.01f);
         bgParams.leftMargin=(int)(screenWidth*0.01f);
         backGroundimg.setLayoutParams(bgParams);
         closeButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(context!=null) {
                     MediaPlayerUtil.getInstance();
                     MediaPlayerUtil.playButtonClickSound(context, 2);
                 }

                 GameDataContainer.getInstance().getTableInfoDialog().dismiss();
             }
         });

         try{
             // With no current variant, the title text and the image keep their layout defaults
             // and the list gets no adapter.
             PersonalDetails gameTypeProvider = GameActivity.getInstance().currentGameVariant;
             if (gameTypeProvider != null) {
                 String gameTypeName = gameTypeProvider.getFirstName();
                 if (tableInfo != null && gameTypeName != null && !"".equalsIgnoreCase(gameTypeName)) {
                     // Names are compared without regard to case. The two classic names map to
                     // localized limit labels, and any other name is appended as is, e.g. "Muflis"
                     // gives "Teen Patti Muflis".
                     if("Classiclimit".equalsIgnoreCase(gameTypeName))
                         tableInfo.setText("Teen Patti " + context.getResources().getString(R.string.FixedLimit));
                     else if ("ClassicNoLimit".equalsIgnoreCase(gameTypeName))
                         tableInfo.setText("Teen Patti " + context.getResources().getString(R.string.NoLimit));
                     else
                         tableInfo.setText("Teen Patti " + gameTypeName);
                 }
                 if (gameTypeName != null && !"".equalsIgnoreCase(gameTypeName)) {
                     if ("Muflis".equalsIgnoreCase(gameTypeName))
                         backGroundimg.setImageResource(R.drawable.ic_muflis);
                     else
                         backGroundimg.setImageResource(R.drawable.ic_teen_patti);
                 }
                 PlayerInfoAdapter adapter=new PlayerInfoAdapter(context,gameTypeProvider);
                 tableList.setAdapter(adapter);
                 // A transparent selector hides the highlight when a row is tapped.
                 tableList.setSelector(new ColorDrawable(Color.TRANSPARENT));

             }

         }catch (Exception e){
             e.printStackTrace();
         }

     }

    @Override
    public void addDialog() {
        // Stores this instance in the slot that the backdrop and close handlers read to dismiss
        // it.
        dataContainer.setTableInfoDialog(this);
    }

    @Override
    public void removeDialog() {
        // Dismisses the stored dialog if it is still showing, then empties the slot.
        if(dataContainer.getTableInfoDialog()!=null && dataContainer.getTableInfoDialog().isShowing()){
            dataContainer.getTableInfoDialog().dismiss();
        }
        dataContainer.setTableInfoDialog(null);
    }

}
