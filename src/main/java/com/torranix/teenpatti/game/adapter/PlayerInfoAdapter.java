/*
 * Four-row list of table rules. Each row pairs a fixed label and icon with a value from
 * PersonalDetails: rows 0 to 3 show the date-of-birth, company, gender and nationality strings as
 * boot amount, max blinds, chaal limit and pot limit. getView inflates a fresh row and stores its
 * value view in a field, and bindValue writes into that field. bindValue must therefore run right
 * after the view lookups in the same call.
 */
package com.torranix.teenpatti.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.PersonalDetails;

public class PlayerInfoAdapter extends BaseAdapter{
	
	String[] labels = {"Boot Amount" ,"Max Blinds" ,"Chaal Limit" ,"Pot Limit" };
	
	TextView labelView;
	TextView valueView;
	
	Integer[] icons = {R.drawable.ic_details, R.drawable.open_blind, R.drawable.side_show, R.drawable.pack};
	
	PersonalDetails details = new PersonalDetails();
	
	private Context context;
	
	public PlayerInfoAdapter(Context context, PersonalDetails playerDetails){
		this.context = context;
		this.details = playerDetails;
	}

	@Override
	public int getCount() {
		// labels and icons are indexed by the same position, so the two arrays must stay the same
		// length.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;	    
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = null;
		
		try{
			
			LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			rowView = inflater.inflate(R.layout.list_row_view, null, true);
			
			labelView = (TextView) rowView.findViewById(R.id.label);
	        valueView = (TextView) rowView.findViewById(R.id.value);	        
	        ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
			
	        labelView.setText(labels[position]);
	        
	        bindValue(position);
	        
	        icon.setImageResource(icons[position]);
	        
	        if(position%2 == 0){
		   		  rowView.setBackgroundColor(Color.parseColor("#11ffffff"));
		   	 }else{
	 			  rowView.setBackgroundColor(Color.parseColor("#55000000"));
	 		 }
	        
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
        
		return rowView;
    }
	
	private void bindValue(int position){
		
		 String bootAmount = details.getDateOfBirth();
	     String maxBlinds = details.getCompany();
	     String chaalLimit = details.getGender();
	     String potLimit = details.getNationality();
	 	    	    
       try{
		if(position == 0){
			// A null or empty value leaves the value view with its layout's default text. Boot
			// amount, chaal limit and pot limit are formatted as amounts, while max blinds is
			// shown raw.
			if((bootAmount!=null && !("".equalsIgnoreCase(bootAmount)))){
				valueView.setText(CommonMethods.getFormattedAmount(bootAmount));
			}
		}else if(position == 1){
			if((maxBlinds!=null && !("".equalsIgnoreCase(maxBlinds)))){
				valueView.setText(maxBlinds);
			}
		}else if(position == 2){
			if((chaalLimit!=null && !("".equalsIgnoreCase(chaalLimit)))){
				
				// When the first-name field equals Classicnolimit in any letter case, the chaal
				// and pot limits show a dash instead of an amount.
				if("Classicnolimit".equalsIgnoreCase(details.getFirstName())){
					valueView.setText("-");
				}else{
					valueView.setText(CommonMethods.getFormattedAmount(chaalLimit));
				}
				
			}
		}else if(position == 3){
			if((potLimit!=null && !("".equalsIgnoreCase(potLimit)))){
				
				if("Classicnolimit".equalsIgnoreCase(details.getFirstName())){
					valueView.setText("-");
				}else{
					valueView.setText(CommonMethods.getFormattedAmount(potLimit));
				}
			}
		}
		
       }catch (Exception e){
    	   e.printStackTrace();
       }
	}

}
