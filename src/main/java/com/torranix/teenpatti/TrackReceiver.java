/*
 * Handles a broadcast carrying campaign and referrer data, and turns it into analytics events and
 * stored preferences. It first logs UTM and campaign events from the intent extras. It then splits
 * the "referrer" extra into a request type and value, saving a user code for RE, a table id for
 * PT, and a Facebook flag in "installPreferences". Next it reads UTM and campaign parameters from
 * the referrer query, logs further events, and saves campaign id and source in
 * "installcampaignPreferences". Finally it passes the same intent on to the two Google Analytics
 * receivers. Each stage sits in its own try block so that a failure in one stage still lets the
 * later ones run.
 */
package com.torranix.teenpatti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.apps.analytics.AnalyticsReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.torranix.teenpatti.common.CommonMethods;

import java.util.Map;

public class TrackReceiver extends BroadcastReceiver {

	/**
	 * These default to "" so that the emptiness checks below pass cleanly when no referrer
	 * arrives.
	 */
	private String deeplinkReqType = "",deeplinkValue = "";
	private String utmSource = "", utmMedium = "", utmTerm = "",utmContent="",utmCampaign="",installedFromFb = "";
	private String campaignId = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			intent.getData();

			Bundle extras = intent.getExtras();
			if(extras != null){
				extras.getString("req_type");
				extras.getString("val");
				String campaignIdSrt = "";
				campaignIdSrt = extras.getString("campaignid");								
				// These locals shadow the fields of the same names; they feed only the first
				// event, while the fields are filled later from the referrer.
				String utmSource = extras.getString("utm_source");
				String utmMedium = extras.getString("utm_medium");
				String utmCampaign = extras.getString("utm_campaign");
				String utmTerm = extras.getString("utm_term");
				String utmContent = extras.getString("utm_content");
				try{
					// The literal string "null" is treated the same as a missing value.
					if("null".equalsIgnoreCase(utmSource) || utmSource == null){
						utmSource = "";
					}
					if("null".equalsIgnoreCase(utmCampaign) || utmCampaign == null){
						utmCampaign = "";
					}
					if("null".equalsIgnoreCase(utmMedium) || utmMedium == null){
						utmMedium = "";
					}

					// For example, source "fb", campaign "spring" and medium "cpc" give the event
					// "utm_params_fb_spring_cpc" with label "spring_cpc".
					CommonMethods.createGoogleAnalyticsEvent(context, "utm_params_"+utmSource+"_"+utmCampaign+"_"+utmMedium, utmSource, utmCampaign+"_"+utmMedium, null);

					if(campaignIdSrt != null && !"".equalsIgnoreCase(campaignIdSrt)){
						CommonMethods.createGoogleAnalyticsEvent(context, "campaignid_"+campaignIdSrt, campaignIdSrt, campaignIdSrt, null);
					}
				}catch(Exception e){
				}
			}
			
			String referrerData = extras != null ? extras.getString("referrer") : null;
			if (referrerData != null && !"".equals(referrerData)) {
				try{
					// referrer is expected as "req_type=...&val=..."
					String[] valuesArr = referrerData.split("&");
					// For example, "req_type=PT&val=55" yields "PT" and "55". With no "&", reading
					// index 1 throws after deeplinkReqType is set, so deeplinkValue stays "".
					deeplinkReqType = (valuesArr[0].substring(valuesArr[0].indexOf("=") + 1));
					deeplinkValue = (valuesArr[1].substring(valuesArr[1].indexOf("=") + 1));
				}catch(Exception ex){
				}

				// Any occurrence of "facebook" anywhere in the referrer sets the flag.
				if(referrerData.contains("facebook")){
					installedFromFb = "Yes";
				}
			}
			
			final SharedPreferences installPrefs = context.getSharedPreferences("installPreferences", 0);
			final SharedPreferences.Editor editor = installPrefs.edit();
			
			if(!"".equals(deeplinkReqType) && deeplinkReqType != null){
				if("RE".equalsIgnoreCase(deeplinkReqType)){
					editor.putString("deeplinkUsercode", deeplinkValue);
				}
			}
			if(!"".equals(deeplinkReqType) && deeplinkReqType != null){
				if("PT".equalsIgnoreCase(deeplinkReqType)){
					editor.putString("deeplinkTableid", deeplinkValue);
				}
			}
			
			if(!"".equals(installedFromFb) && installedFromFb != null){
				editor.putString("installedFromFB", installedFromFb);
			}
			// commit writes synchronously, so the values are on disk before the receiver returns.
			editor.commit();

			try{
				CommonMethods.createGoogleAnalyticsEvent(context, "redirectionURL", referrerData, referrerData, null);
			}catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
			
			try{
				if( referrerData != null && !"".equals(referrerData)){
					// Keys missing from the map give null, which the checks below allow for.
					Map<String, String> params =CommonMethods.getHashMapFromQuery(referrerData);
					utmSource = params.get("utm_source");
					utmMedium = params.get("utm_medium");
					utmTerm = params.get("utm_term");
					utmContent = params.get("utm_content");
					utmCampaign = params.get("utm_campaign");
					campaignId = params.get("campaignid");
				}
				if( campaignId != null && !"".equals(campaignId)){
					CommonMethods.createGoogleAnalyticsEvent(context, "CampaignID_"+campaignId, utmSource, campaignId , null);
				}
			}catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}

			try{
				// This runs before the normalisation below, so a null field is concatenated as
				// "null", giving for example "null:null".
				CommonMethods.createGoogleAnalyticsEvent(context, "Install", utmSource,  utmCampaign+":"+utmMedium, null);
			}catch (Exception e) {
			}

			try{
				if("null".equalsIgnoreCase(utmSource) || utmSource == null){
					utmSource = "";
				}
				if("null".equalsIgnoreCase(utmCampaign) || utmCampaign == null){
					utmCampaign = "";
				}
				if("null".equalsIgnoreCase(utmMedium) || utmMedium == null){
					utmMedium = "";
				}

				CommonMethods.createGoogleAnalyticsEvent(context, "referrer_utm_params_"+utmSource+"_"+utmCampaign+"_"+utmMedium, utmSource, utmCampaign+"_"+utmMedium, null);

				if(campaignId != null && !"".equalsIgnoreCase(campaignId)){
					CommonMethods.createGoogleAnalyticsEvent(context, "referrer_CampaignID_"+campaignId, campaignId, campaignId, null);
				}
			}catch(Exception e){
			}

			try{
				SharedPreferences installcampaignPrefs = context.getSharedPreferences("installcampaignPreferences",0);
				final SharedPreferences.Editor editor1 = installcampaignPrefs.edit();
				// Only non-empty values are written; otherwise any previously stored value is left
				// as it was.
				if(! "".equals(campaignId) && campaignId != null){
					editor1.putString("campaignid", campaignId);
				}
				if(! "".equals(utmSource) && utmSource != null){
					editor1.putString("utm_source",utmSource);
				}
				editor1.commit();
			}catch(Exception e){
				CommonMethods.displayStackTrace(e);
			}
			// Forwards the unchanged intent so both library receivers also record the campaign.
			new AnalyticsReceiver().onReceive(context,intent);
			new CampaignTrackingReceiver().onReceive(context, intent);
		}catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
}
