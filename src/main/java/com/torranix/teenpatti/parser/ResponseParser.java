/*
 * Turns the server's delimited text replies into model objects and, for some replies, into shared
 * application state. Most parsers split the reply once on '#', treat the text after it as the
 * payload, and then split that payload on further delimiters such as ',', ':', '$', '@', '~' and
 * '^'. They either match keys case-insensitively or read fields by position. Callers reach the
 * instance parsers through the lazily created object from getInstance; two parsers are static.
 * Several parsers also write into MyApplication static fields, the AppDataContainer singleton or
 * stored preferences, so their effects depend on what earlier replies left there, such as the
 * stored login details and in-app product list. Many parsers catch exceptions, log them through
 * CommonMethods.displayStackTrace and return null; others return what they built so far or let the
 * exception reach the caller.
 */
package com.torranix.teenpatti.parser;

import com.torranix.teenpatti.Ads.entities.AdsBanner;
import com.torranix.teenpatti.Ads.entities.AdsDetailsEntity;
import com.torranix.teenpatti.Ads.entities.VideoAdDetails;
import com.torranix.teenpatti.Ads.entities.WatchVideoAck;
import com.torranix.teenpatti.Ads.entities.YoutubeAdDetails;
import com.torranix.teenpatti.Ads.entities.YoutubeAdItem;
import com.torranix.teenpatti.billing.PurchaseItem;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.message.handlers.PpInfoAckHandler;
import com.torranix.teenpatti.model.AddressForm;
import com.torranix.teenpatti.model.AnimationTimerEntity;
import com.torranix.teenpatti.model.Attachment;
import com.torranix.teenpatti.protocol.model.BalanceDeductViewModel;
import com.torranix.teenpatti.model.Card;
import com.torranix.teenpatti.model.CardInfo;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.model.ChoiceGroup;
import com.torranix.teenpatti.model.CityDetailsEntity;
import com.torranix.teenpatti.model.CodeNamePair;
import com.torranix.teenpatti.model.EntryGroups;
import com.torranix.teenpatti.model.FaqItem;
import com.torranix.teenpatti.model.GameSettings;
import com.torranix.teenpatti.model.ItemDetails;
import com.torranix.teenpatti.model.KeyValuePair;
import com.torranix.teenpatti.model.LinkInfo;
import com.torranix.teenpatti.protocol.model.LoginRequestEntity;
import com.torranix.teenpatti.model.NameParts;
import com.torranix.teenpatti.model.NamedItemList;
import com.torranix.teenpatti.model.NotificationItem;
import com.torranix.teenpatti.model.PersonalDetails;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.model.PlayerProfile;
import com.torranix.teenpatti.model.PostalAddress;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.model.ProductVariant;
import com.torranix.teenpatti.model.ProfileEntity;
import com.torranix.teenpatti.model.RewardEntity;
import com.torranix.teenpatti.model.SeatInfo;
import com.torranix.teenpatti.model.ServerMessage;
import com.torranix.teenpatti.model.StatusMessage;
import com.torranix.teenpatti.model.StatusTags;
import com.torranix.teenpatti.model.StoreProduct;
import com.torranix.teenpatti.model.SummaryItem;
import com.torranix.teenpatti.model.TableInfo;
import com.torranix.teenpatti.model.TextValue;
import com.torranix.teenpatti.model.TitleMessagePair;
import com.torranix.teenpatti.model.ToggleState;
import com.torranix.teenpatti.model.TrackInfo;
import com.torranix.teenpatti.model.UserProfile;
import com.torranix.teenpatti.model.UserSession;
import com.torranix.teenpatti.model.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Parses the delimited response strings into the
 * corresponding models and entities.
 */
public class ResponseParser implements ProtocolMarker {

	/**
	 * Holds the one shared parser; it stays null until getInstance first runs, and every later
	 * call returns the same object.
	 */
	private static ResponseParser ref = null;
	/**
	 * Private so that instances come only from getInstance.
	 */
	private ResponseParser() {}

	/**
	 * Creates the parser on first use. The outer null test skips the lock once the instance
	 * exists, and the conditional inside the block keeps the instance a second thread created
	 * while this thread waited for the lock.
	 */
	public static ResponseParser getInstance(){
		if(ref == null){
			// The lock is the Object class object, which is shared across the whole runtime, not a
			// lock private to this class.
			synchronized(Object.class){
				ref = ref == null ? new ResponseParser() : ref;
			}
		}
		return ref;
	}

	/**
	 * Converts Response string values for GST auto
	 * reg eligibility into corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The toggle state entity.
     */
	public static ToggleState parseGstAutoReg(String response) {
		// Created before the try and returned at the end in every case, so this parser never
		// returns null; a reply with no GST_AUTO_REG entry gives a ToggleState with nothing set.
		ToggleState flag = new ToggleState();
		try{
			if (response != null && !"".equals(response)) {
				// Splits the whole reply on a literal '*'. Pattern.quote is needed because a bare
				// '*' is a regex quantifier and split would throw. No '#' split is done here, so
				// the entry may sit anywhere in the reply.
				String[] searchltems = response.split(Pattern . quote("*"));
				String gstVal = "";
				// Scans every '*' piece and keeps the last one that starts with GST_AUTO_REG, so a
				// later duplicate replaces an earlier one.
				for(int ii = 0; ii < searchltems.length; ii++){
					if(searchltems[ii].startsWith("GST_AUTO_REG")){
						gstVal = searchltems[ii];
					}
				}
				if(gstVal != null && !"".equalsIgnoreCase(gstVal)){
					// Example: the piece GST_AUTO_REG:true:3 splits into [GST_AUTO_REG, true, 3];
					// the second part becomes the enabled value and the third part the count.
					String[] details = gstVal.split(":");
					if(details != null && details.length > 1){
						if(details[1] != null && !"".equalsIgnoreCase(details[1])){
							// Empty parts are skipped, so GST_AUTO_REG::3 sets only the count and
							// leaves the enabled value at its default.
							flag.setEnabled(details[1]);
						}

						// The count is optional; a piece with only two parts sets the enabled
						// value alone, and parts after the third are ignored.
						if(details != null && details.length > 2 && details[2] != null && !"".equalsIgnoreCase(details[2])){
							flag.setCount(details[2]);
						}
					}
				}

			}
		}catch(Exception e){
			CommonMethods.displayStackTrace(e);
		}
		return flag;
	}
	
	
	/**
	 * Converts Response string values for UX flags like rtue, ftue etc into the application flags.
	 * 
	 * @param response The response string to analyze.
	 */
	public static void parseUxFlags(String response) {
		try {
			// Only the text between the first and second '#' is read. A null reply throws here,
			// and the catch below logs it without changing any flag.
			String[] terms = response.split("#");

			if (terms != null && terms.length > 1) {
				// The payload is comma separated key:value pairs, for example ftue:1,rtue:0. Each
				// recognised key writes its value straight into a static MyApplication field, and
				// nothing is returned.
				String[] segments = terms[1].split(",");
				for (int ii = 0; ii < segments.length; ii++) {

					String[] segment = segments[ii].split(":");

					// Pairs without a colon are skipped and unknown keys are ignored. Keys match
					// ignoring case, a repeated key overwrites the earlier value, and only the
					// text up to a second colon is kept.
					if (segment != null && segment.length > 1) {

                        if("ftue".equalsIgnoreCase(segment[0])) {
                            MyApplication.ftueUxFlag = segment[1];
                        }

                        if("ftue_tech".equalsIgnoreCase(segment[0])) {
                            MyApplication.ftueTechUxFlag = segment[1];
                        }

                        if("rtue".equalsIgnoreCase(segment[0])) {
                            MyApplication.rtueUxFlag = segment[1];
                        }
					}
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Converts Response string values of the table list into
	 * corresponding model entities, skipping tourney entries.
	 * 
	 * @param response The response string to analyze.
	 * @return The table details hierarchy.
	 */
	public ArrayList<UserProfile> parseTourneyList(String response) {
		// Declared outside the loop and reassigned for each line, so every list entry is a
		// separate object.
		UserProfile tournament = null;
		try {
			// A null reply, or any malformed line, throws inside the try. The method then returns
			// null and discards the lines already parsed.
			String[] terms = response.split("#");
			
			// A reply with no payload, or with only blanks after '#', returns this list empty
			// rather than null.
			ArrayList<UserProfile> tourneys = new ArrayList<UserProfile>();

			if (terms != null && terms.length > 1 && terms[1] != null) {
				
				String userDetails = terms[1];
				
				if(!"".equals(userDetails.trim())){
					// Lines are separated by '$'. It is quoted because a bare '$' is the regex end
					// anchor and would not split the text at all.
					String[] userLines = userDetails.split(Pattern.quote("$"));
					for (int ii = 0; ii < userLines.length; ii++) {
						
						// A line is dropped when its uppercased text contains TOURNEY anywhere, in
						// a key or in a value.
						if(userLines[ii].toUpperCase().contains("TOURNEY")) {
							continue;
						}
						
						// The first four comma fields are read by position, and only the text
						// after the first colon of each is kept. Example: a:x,b:y,c:z,d:w gives
						// first name x, last name y, phone z and city w; the keys a to d are
						// ignored.
						String[] segments = userLines[ii].split(",");
						
						// A line with fewer than four fields, or one of these fields without a
						// value after its colon, throws here. The whole call then returns null.
						String firstName = segments[0].split(":")[1];
						String lastName = segments[1].split(":")[1];
						String number = segments[2].split(":")[1];
						String city = segments[3].split(":")[1];
						
						tournament = new UserProfile();
						tournament.setFirstName(firstName);
						tournament.setLastName(lastName);
						tournament.setPhone(number);
						tournament.setCity(city);
						
						// A second pass over every field, the four read above included, sets
						// further values by key, matched ignoring case. A key repeated in one line
						// keeps its last value.
						for (int jj = 0; jj < segments.length; jj++) {

							String[] segment = segments[jj].split(":");

							if (segment != null && segment.length > 0) {
								
								// The keys feed setters whose names do not follow them: GT to
								// setState, BT to setCountry, MIN_BT to setZipCode, MAX_BT to
								// setAddress and MAX_POT to setAvatar. Further keys map in the
								// same way below, so go by this mapping and not by the setter
								// names.
								if ("GT".equalsIgnoreCase(segment[0])) {
									tournament.setState(segment[1]);
								}
								if ("BT".equalsIgnoreCase(segment[0])) {
									tournament.setCountry(segment[1]);
								}
								if ("MIN_BT".equalsIgnoreCase(segment[0])) {
									tournament.setZipCode(segment[1]);
								}
								if ("MAX_BT".equalsIgnoreCase(segment[0])) {
									tournament.setAddress(segment[1]);
								}
								if ("MAX_POT".equalsIgnoreCase(segment[0])) {
									tournament.setAvatar(segment[1]);
								}
								if ("MAX_BLIND".equalsIgnoreCase(segment[0])) {
									tournament.setGender(segment[1]);
								}
								if ("MIN_AMT".equalsIgnoreCase(segment[0])) {
									tournament.setDateOfBirth(segment[1]);
								}
								if ("PL".equalsIgnoreCase(segment[0])) {
									tournament.setLanguage(segment[1]);
								}
								if ("TIP".equalsIgnoreCase(segment[0])) {
									tournament.setReferralCode(segment[1]);
								}
							}
						}
						
						// Each surviving line adds one profile, even when none of its keys after
						// the first four fields matched.
						tourneys.add(tournament);
					}
				}
			}

			return tourneys;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		// Reached only after an exception, so null means a failed parse, while an empty list means
		// a reply with no usable payload.
		return null;
	}
	
	/**
	 * Converts Response string values of user name and related details 
	 * into corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The user details hierarchy.
	 */
	public PlayerAccount parseLoginEntity(String response) {
		try {
			// The reply is split on a literal '*', not '#', and the second piece holds the comma
			// separated key:value fields. A reply with no '*' throws when terms[1] is read, and
			// the method returns null.
			String[] terms = response.split(Pattern.quote("*"));

			// Every value starts as an empty string, so keys absent from the reply reach the
			// entity as empty strings, never as null.
			String userName = "";
			String gameCode = "";
			String userId = "";
			String userchips = "";
			String userCoins = "";
			String userUC = "";
			String userGSTId = "";
			String userBonusChips = "";
			String userBonusCoins = "";
			String ftBonusFlag = "";
            String userNB = "";
            String userBT = "";
            String userWGC = "";
            String userGCS = "";
			String userRBchips = "";
			String userRBcoins = "";
			String userSCchips = "";
			String userSCcoins = "";
			String regType = "";
            String userRefChips = "";
            String userRefCoins = "";
			String userXP = "";
            String userCDXP = "";
            String userALBBRank = "";
			String ALBBNG = "";
			String wifiFlag = "";
			String wifiTime = "";
			String ticketInst = "";
			String ticketText = "";
			String ticketCoinText = "";
			String mobileVerified = "";
			String userGLBBRank = "";
			
			// The value is no only for a reply that starts with Login; every other reply gives
			// yes. It is derived from the reply prefix, not from a field.
			if (response != null && response.length() > 1 && !response.startsWith("GLS") && response.startsWith("Login")) {
				ALBBNG = "no";
			} else {
				ALBBNG = "yes";
			}
			
 			// Fields are matched by key ignoring case, and a repeated key keeps its last value. A
 			// recognised key with nothing after it throws: name: splits to [name] because split
 			// drops the trailing empty string, so segment[1] fails and the method returns null.
 			String[] segments = terms[1].split(",");
			for (int ii = 0; ii < segments.length; ii++) {
				
				String[] segment = segments[ii].split(":");
				if ("name".equalsIgnoreCase(segment[0])) {
					userName = segment[1];
				}
				
				if ("sid".equalsIgnoreCase(segment[0])) {
					userId = segment[1];
				}
				
				if ("G".equalsIgnoreCase(segment[0])) {
					gameCode = segment[1];
				}
				
				if ("chips".equalsIgnoreCase(segment[0])) {
					userchips = segment[1];
				}
				
				if ("coins".equalsIgnoreCase(segment[0])) {
					userCoins = segment[1];
				}
				if ("uc".equalsIgnoreCase(segment[0])) {
					userUC = segment[1];
				}
				if ("gstid".equalsIgnoreCase(segment[0])) {
					userGSTId = segment[1];
				}
				if ("bchips".equalsIgnoreCase(segment[0])) {
					userBonusChips = segment[1];
				}
				if ("bcoins".equalsIgnoreCase(segment[0])) {
					userBonusCoins = segment[1];
				}
				if ("fbid".equalsIgnoreCase(segment[0])) {
					ftBonusFlag = segment[1];
				}
				// Unlike the other keys, nb keeps three colon parts joined again. Example:
				// nb:a:b:c gives a:b:c. With fewer than three parts after the key, nb stays empty,
				// and parts after the third are dropped.
				if ("nb".equalsIgnoreCase(segment[0]) && segment.length > 3) {
					userNB = segment[1] + ":" + segment[2] + ":" + segment[3];
				}
				
				if ("rb_chips".equalsIgnoreCase(segment[0])) {
					userRBchips = segment[1];
				}				
				if ("rb_coins".equalsIgnoreCase(segment[0])) {
					userRBcoins = segment[1];
				}
				if ("sc_chips".equalsIgnoreCase(segment[0])) {
					userSCchips = segment[1];
				}				
				if ("sc_coins".equalsIgnoreCase(segment[0])) {
					userSCcoins = segment[1];
				}
				if ("ref_code".equalsIgnoreCase(segment[0])) {
					regType = segment[1];
				}
				if ("referee_chips".equalsIgnoreCase(segment[0])) {
					userRefChips = segment[1];
				}				
				if ("referee_coins".equalsIgnoreCase(segment[0])) {
					userRefCoins = segment[1];
				}
				if ("xp_points".equalsIgnoreCase(segment[0])) {
					userXP = segment[1];
				}
				if ("cd_xp".equalsIgnoreCase(segment[0])) {
					userCDXP = segment[1];
				}
				if ("albbonus_rank".equalsIgnoreCase(segment[0])) {
					userALBBRank = segment[1];
				}
				
				if ("BT".equalsIgnoreCase(segment[0])) {
					userBT = segment[1];
				}
				if ("WGC".equalsIgnoreCase(segment[0])) {
					userWGC = segment[1];
				}
				if ("GCS".equalsIgnoreCase(segment[0])) {
					userGCS = segment[1];
				}
				if ("Amateur".equalsIgnoreCase(segment[0])) {
					wifiFlag = segment[1];
				}
				if ("spinFlg".equalsIgnoreCase(segment[0])) {
					wifiTime = segment[1];
				}
				if ("spinBns".equalsIgnoreCase(segment[0])) {
					ticketInst = segment[1];
				}
				if ("glbbonus_rank".equalsIgnoreCase(segment[0])) {
					userGLBBRank = segment[1];
				}
				if ("Pokkt_ch_cnt".equalsIgnoreCase(segment[0])) {
					ticketText = segment[1];
				}
				if ("Pokkt_co_cnt".equalsIgnoreCase(segment[0])) {
					ticketCoinText = segment[1];
				}
				if ("MobVer".equalsIgnoreCase(segment[0])) {
					mobileVerified = segment[1];
				}
			}
			
			// Values go to setters whose names do not match their keys. For example, name goes to
			// setUserId, sid to setUserName, chips to setEmail, coins to setAvatarUrl and uc to
			// setMobile. parseAmountInfo, parseEventResult and parseLoginRequest later update the
			// stored account through the same setters, so they rely on this mapping.
			PlayerAccount loginDetailsEntity = new PlayerAccount();
			loginDetailsEntity.setUserId(userName);
			loginDetailsEntity.ignoreTrackingId(gameCode);
			loginDetailsEntity.setUserName(userId);
			
			loginDetailsEntity.setEmail(userchips);
			
			loginDetailsEntity.setMobile(userUC);
			
			loginDetailsEntity.setAvatarUrl(userCoins);
			
			loginDetailsEntity.setBalance(userGSTId);
			
			loginDetailsEntity.setLevel(userBonusChips);
			
			loginDetailsEntity.setRank(userBonusCoins);
			
			loginDetailsEntity.setCountry(ftBonusFlag);
			
			loginDetailsEntity.setReferCode(userNB);

			loginDetailsEntity.setToken(userBT);
			loginDetailsEntity.ignoreAdId(userWGC);
			loginDetailsEntity.ignoreReferrer(userGCS);
			// Receives the yes or no value computed from the reply prefix above, not a parsed
			// field.
			loginDetailsEntity.setSoundEnabled(ALBBNG);
			
			loginDetailsEntity.setDeviceId(userRBchips);
			loginDetailsEntity.setAppVersion(userRBcoins);
			
			loginDetailsEntity.setOsVersion(userSCchips);
			
			loginDetailsEntity.setPlatform(userSCcoins);
			
			loginDetailsEntity.setLastLogin(userRefChips);
			
			loginDetailsEntity.setRegion(userRefCoins);
			loginDetailsEntity.setTier(regType);
			// The xp_points value goes to setCoins and cd_xp to setChips. The setter names do not
			// describe what is stored.
			loginDetailsEntity.setCoins(userXP);
			loginDetailsEntity.setChips(userCDXP);
			loginDetailsEntity.setLocale(wifiFlag);
			loginDetailsEntity.setTimezone(wifiTime);
			loginDetailsEntity.setSessionKey(ticketInst);
			// The two count keys land in setAccessLevel and setDisplayName. parseEventResult later
			// overwrites one of these two on the stored account, chosen by the reward type.
			loginDetailsEntity.setAccessLevel(ticketText);
			loginDetailsEntity.setDisplayName(ticketCoinText);
			loginDetailsEntity.setStatus(mobileVerified);

			return loginDetailsEntity;
		} catch (OutOfMemoryError err) {
			// OutOfMemoryError is not a subclass of Exception, so this separate catch is what
			// keeps it from propagating. Both catches fall through to return null.
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Converts Response string to extract session values
	 * into corresponding model entity form.
	 * 
	 * @param response 
	 * The response string to analyze.
	 * @return The session details hierarchy.
	 */
	public UserSession parseSessionResponse(String response) {
		try {
			// Quoting '#' is harmless but not required, because '#' is not a regex metacharacter;
			// the split behaves like the plain splits used elsewhere.
			String[] terms = response.split(Pattern.quote("#"));

			UserSession sessionEntity = new UserSession();
			// The token is the text between the first and second '#'. A reply with no '#', or with
			// nothing after it, throws here, and null is returned.
			sessionEntity.setToken(terms[1]);
			return sessionEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Returns the value after the hash of the response string.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The parsed message, empty if missing.
	 */
	public String parseResponseValue(String response) {
		try {
			String[] terms = response.split("#");

			// A reply with no '#', or with nothing after it, returns an empty string; only an
			// exception, such as one from a null reply, gives null. Example: OK#done#x returns
			// done, and OK# returns an empty string because split drops the trailing empty piece.
			if (terms != null && terms.length > 1) {

				return terms[1];
			}
			return "";
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string for teenpatti table details
	 * into corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The table details hierarchy.
	 */
	
	public ArrayList<PersonalDetails> parseTeenpattiTables(String response) {
		// No try block guards this method. A null reply, a reply without '#', or a malformed table
		// throws to the caller instead of being logged.
		String[] rawTerms = response.split("#");
		
			ArrayList<PersonalDetails> details = new ArrayList<PersonalDetails>();
			String detailsLine = rawTerms[1];
			// Only payloads that start with Teenpatti@ are parsed; any other payload returns an
			// empty list.
			if (detailsLine.startsWith("Teenpatti@")) {
					
					PersonalDetails tabDtl = null;
					// After the split on '@', the second piece holds every table; any text after a
					// further '@' is ignored.
					String[] allTables = detailsLine.split("@");
				
					if(allTables != null && allTables.length > 1) {
					 
					// Tables are separated by '$' and their fields are comma separated key:value
					// pairs. Example: Teenpatti@GID:7,GT:x$GID:8,GT:y gives two entries.
					String[] tableDetails = allTables[1].split(Pattern.quote("$"));
					
					for(int i = 0; i < tableDetails.length; i++) {
						tabDtl = new PersonalDetails();
						
					// splitBy treats its delimiter as a regex. A comma is literal, so this behaves
					// like a plain split.
					String[] tableInformation = ResponseParser.splitBy(tableDetails[i], ",");
					
					for(int j = 0; j < tableInformation.length; j++) {
						String infoValue = tableInformation[j];
						
						// Empty fields, such as those from doubled commas, are skipped. A
						// non-empty field without a value after its colon throws once its key
						// matches.
						if(infoValue != null && infoValue.length() > 0) {
							String[] tabValue = infoValue.split(":");
							
							// Keys map to setters with unrelated names: GID to setLastName, GT to
							// setFirstName, BT to setMiddleName, and so on. filterByGame selects
							// tables by the setFirstName value, so that method depends on GT
							// landing here.
							if(tabValue[0].equalsIgnoreCase("GID")){
								tabDtl.setLastName(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("GT")){
								tabDtl.setFirstName(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("BT")){
								tabDtl.setMiddleName(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MIN_BT")){
								tabDtl.setDateOfBirth(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MAX_BT")){
								tabDtl.setGender(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MAX_POT")){
								tabDtl.setNationality(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MAX_BLIND")){
								tabDtl.setCompany(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MIN_AMT")){
								tabDtl.setPostalCode(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("PL")){
								tabDtl.setOccupation(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("TIP")){
								tabDtl.onConflict(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("LVL")){
								tabDtl.setAddress(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("LG")){
								tabDtl.onSynced(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MINBAL")){
								tabDtl.setCountryCode(tabValue[1]);
							}
							
							if(tabValue[0].equalsIgnoreCase("MAXBAL")){
								tabDtl.setPhoneNumber(tabValue[1]);
							}
						}
					}
					// Each table is added even when none of its keys matched, which gives an entry
					// with only default values.
					details.add(tabDtl);
				}
			}
		}
		
		return details;
	}
	
	/**
	 * Converts Response string values to
	 * corresponding flag status.
	 * 
	 * @param response The response string to analyze.
	 * @return The flag status.
	 */
	public String parseFlag(String response) {
		try {
			String[] terms = response.split("#");

			// Returns the payload after the first '#'. Example: X##Y has an empty payload and
			// returns false. X and X# both throw when terms[1] is read, because split drops
			// trailing empty pieces, so they return null through the catch.
			if ((terms.length > 0) && (terms[1] != null) && (terms[1].length() > 0) ) {
				return terms[1];
			}
			return "false";
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values for resend timer, bonus
	 * and Daily/Lifetime mobile verification counts into 
	 * corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The Table Information hierarchy.
	 */
	public TableInfo parseMobileVerifyInfo(String response) {
		try {
			// Built before the split, so any reply that does not throw returns this entity,
			// possibly with nothing set.
			TableInfo tableInfoEntity = new TableInfo();
			String[] terms = response.split("#");
			if (terms != null && terms.length > 1) {
				String[] segments = terms[1].split(",");
				// At least two comma fields are required; a payload with a single field is ignored
				// entirely, even when that field is a recognised key.
				if (segments != null && segments.length > 1) {
					for (int ii = 0; ii < segments.length; ii++) {
						String[] segment = segments[ii].split(":");
						// dcount, lcount and resendTimer also write static MyApplication fields,
						// so this parse has effects beyond the returned entity. The count-check
						// keys and bonus fill the entity only.
						if ("dcount".equalsIgnoreCase(segment[0])) {
							// Empty or missing values are skipped, so a key with no value keeps
							// any earlier value, both in the entity and in the static fields.
							if (segment.length > 1 && segment[1] != null && !("".equalsIgnoreCase(segment[1]))) {
								tableInfoEntity.setTitle(segment[1]);
								MyApplication.mobileVerifyDayCount = segment[1];
							}
						} else if ("lcount".equalsIgnoreCase(segment[0])) {
							if (segment.length > 1 && segment[1] != null && !("".equalsIgnoreCase(segment[1]))) {
								tableInfoEntity.setSubtitle(segment[1]);
								MyApplication.mobileVerifyLifetimeCount = segment[1];
							}
						} else if ("dCountChk".equalsIgnoreCase(segment[0])) {
							if (segment.length > 1 && segment[1] != null && !("".equalsIgnoreCase(segment[1]))) {
								tableInfoEntity.setCode(segment[1]);
							}
						} else if ("lCountChk".equalsIgnoreCase(segment[0])) {
							if (segment.length > 1 && segment[1] != null && !("".equalsIgnoreCase(segment[1]))) {
								tableInfoEntity.setRegion(segment[1]);
							}
						} else if ("bonus".equalsIgnoreCase(segment[0])) {
							if (segment.length > 1 && segment[1] != null && !("".equalsIgnoreCase(segment[1]))) {
								tableInfoEntity.setStatus(segment[1]);
							}
						} else if ("resendTimer".equalsIgnoreCase(segment[0])) {
							if (segment.length > 1 && segment[1] != null && !("".equalsIgnoreCase(segment[1]))) {
								tableInfoEntity.reset(segment[1]);
								// The timer arrives in whole seconds and is stored in
								// milliseconds. Example: resendTimer:30 gives 30000. A non-integer
								// throws NumberFormatException and the method returns null, but
								// reset and any static fields from earlier keys have already been
								// written.
								MyApplication.verifyMobileOTPTimer = (Integer.parseInt(segment[1])) * 1000;
							}
						}
					}
				}
			}
			return tableInfoEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Returns the value after the hash of the response string.
	 * 
	 * @param response The response string to analyze.
	 * @return The Hash Tag value, empty if missing.
	 */
	public String parseHashValue(String response) {
		try {
			String[] terms = response.split("#");

			// Same contract as parseResponseValue: an empty string when there is no payload, and
			// null only after an exception, such as one from a null reply.
			if (terms != null && terms.length > 1) {
				return terms[1];
			}
			return "";
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts received request string values into 
	 * corresponding model entity and adds it to the request list.
	 * 
	 * @param response The response string to analyze.
	 * @return The Request List hierarchy.
	 */
	public ArrayList<PlayerProfile> parseRequestList(String response) {
		try {
			// Appends to the shared request list held by AppDataContainer, not to a new list.
			// Repeated calls accumulate entries, and the returned list is that shared object.
			ArrayList<PlayerProfile> requestList = AppDataContainer.getInstance().getPtRequestList();
			String[] rawTerms = response.split("#");
					// The payload is one colon separated record: name, id, then optional city,
					// country, mobile, avatar and one further value at positions two to six. Name
					// and id are required; without them the method throws and returns null before
					// the list is touched.
					String userName = rawTerms[1].split(":")[0];
					String userId = rawTerms[1].split(":")[1];
					String avatorUri = "";
					String userCity = "";
					String userCountry = "";
					String userMobile = "";
					String invalidRequestsString = "";
					if(rawTerms.length > 0) {
						// Each optional value falls back to an empty string when the record is too
						// short. Example: a:42:c gives city c and empty country, mobile, avatar
						// and last value.
						userCity = rawTerms[1].split(":").length > 2 && rawTerms[1].split(":")[2] != null ? rawTerms[1].split(":")[2] : "";
						userCountry = rawTerms[1].split(":").length > 3 && rawTerms[1].split(":")[3] != null ? rawTerms[1].split(":")[3] : "";
						userMobile = rawTerms[1].split(":").length > 4 && rawTerms[1].split(":")[4] != null ? rawTerms[1].split(":")[4] : "";
						avatorUri = rawTerms[1].split(":").length > 5 && rawTerms[1].split(":")[5] != null ? rawTerms[1].split(":")[5] : "";	
						invalidRequestsString = rawTerms[1].split(":").length > 6 && rawTerms[1].split(":")[6] != null ? rawTerms[1].split(":")[6] : "";
					}

			PlayerProfile requestEntity = new PlayerProfile();
			
			requestEntity.setName(userName);
			requestEntity.setEmail(userId);
			requestEntity.setCity(userCity);
			requestEntity.setCountry(userCountry);
			requestEntity.setPhone(userMobile);
			requestEntity.setAvatarUrl(avatorUri);
			// The value at position six goes to setBio, and the birthday setter receives the
			// literal FB no matter what the reply holds.
			requestEntity.setBio(invalidRequestsString);
			requestEntity.setBirthday("FB");

			requestList.add(requestEntity);
			return requestList;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts progressive bonus information into corresponding model fields.
	 * @param response
	 * the response string to analyze.
	 */
	public void parseProgressiveBonus(String response) {
		try {
			String[] rawTerms = response.split("#");
			if (rawTerms != null && rawTerms.length > 1) {
				// The payload is comma separated key:value fields. Only PBns and PbLvl are read,
				// and each writes straight into AppDataContainer, so nothing is returned and a
				// later duplicate wins.
				String[] details = rawTerms[1].split(",");
				for (int ii = 0; ii < details.length; ii++) {
					String[] terms = CommonMethods.getKey(details[ii], ":");
					// CommonMethods.getKey receives each field and ':'. Results with fewer than
					// two parts, and unknown keys, are skipped; keys match ignoring case.
					if (terms != null && terms.length > 1 && terms[0].equalsIgnoreCase("PBns")) {
						AppDataContainer.getInstance().setProgressiveBonusFlag(terms[1]);
					} else if (terms != null && terms.length > 1  && terms[0].equalsIgnoreCase("PbLvl")) {
						AppDataContainer.getInstance().setProgressiveBonusLevel(terms[1]);
					}
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Converts Response string values with the level
	 * information of the logged in user into the stored player info entity.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The game settings model.
	 */
	public GameSettings parsePlayerInfo(String response) {
		GameSettings gameSettings = null;
		try {
			String[] rawTerms = response.split("#");

			if (rawTerms.length > 1 && rawTerms[1] != null) {
				// Updates the GameSettings already stored in AppDataContainer in place, so keys
				// absent from this reply keep their earlier values. A new object is created only
				// when none is stored, and this method does not put it into the container.
				gameSettings = AppDataContainer.getInstance()
						.getPlayerinfoDetailsEntity();
				if (gameSettings == null) {
					gameSettings = new GameSettings();
				}
				String[] rawPlayerDetails = rawTerms[1].split(",");
				for (int ii = 0; ii < rawPlayerDetails.length; ii++) {

					// Keys match ignoring case and feed setters whose names differ from the keys,
					// for example CLV to setTableName, RXP to setMinBet and MXPLv to setMaxBet.
					// Fields without a value after the colon are skipped.
					String[] terms = rawPlayerDetails[ii].split(":");

					if (terms.length > 1 && terms.length > 1) {
						if ("CLV".equalsIgnoreCase(terms[0])) {
							gameSettings.setTableName(terms[1]);
						} else if ("NLV".equalsIgnoreCase(terms[0])) {
							gameSettings.onTimeout(terms[1]);
						} else if ("CLG".equalsIgnoreCase(terms[0])) {
							gameSettings.setTableCode(terms[1]);
						} else if ("NLG".equalsIgnoreCase(terms[0])) {
							gameSettings.setDealerName(terms[1]);
						} else if ("CLvXP".equalsIgnoreCase(terms[0])) {
							gameSettings.setPotAmount(terms[1]);
						} else if ("RXP".equalsIgnoreCase(terms[0])) {
							gameSettings.setMinBet(terms[1]);
						} else if ("MXPLv".equalsIgnoreCase(terms[0])) {
							gameSettings.setMaxBet(terms[1]);
						} else if ("MXpLg".equalsIgnoreCase(terms[0])) {
							gameSettings.onRoundEnded(terms[1]);
						} else if ("FLevel".equalsIgnoreCase(terms[0])) {
							gameSettings.setBlindAmount(terms[1]);
						} else if ("ToLevel".equalsIgnoreCase(terms[0])) {
							gameSettings.setTurnTimer(terms[1]);
						} else if ("RLGXP".equalsIgnoreCase(terms[0])) {
							gameSettings.setLastAction(terms[1]);
						}
					}
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		// Null for a reply without payload; otherwise the stored or new object. After an exception
		// it returns the object as filled before the failure, not null.
		return gameSettings;
	}
	
	/**
	 * Converts player statistics key values into the
	 * corresponding model entity.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The address details entity.
	 */
	public AddressForm parseProductDetails(String response) {
		try {
			String[] rawTerms = response.split("#");
			// A reply without a payload throws here, and null is returned.
			String[] terms = rawTerms[1].split(",");
			String pnValue = "";
			String picIdValue = "";
			String bhwValue = "";
			String bpwValue = "";
			String thwValue = "";
			String tkcValue = "";
			String wsValue = "";
			String gwrValue = "";
			String mpValue = "";
			String twValue = "";
			String sfValue = "";
			if (terms != null) {
				for (int i = 0; i < terms.length; i++) {
					// Keys are compared ignoring case. A key without a value is ignored, and a
					// repeated key keeps its last value.
					String[] key = CommonMethods.getKey(terms[i], ":");
					if (key[0].equalsIgnoreCase("pn") && key.length > 1) {
						pnValue = key[1];
					} else if (key[0].equalsIgnoreCase("picId")
							&& key.length > 1) {
						picIdValue = key[1];
					} else if (key[0].equalsIgnoreCase("bhw")
							&& key.length > 1) {
						bhwValue = key[1];
					} else if (key[0].equalsIgnoreCase("bpw")
							&& key.length > 1) {
						bpwValue = key[1];
					} else if (key[0].equalsIgnoreCase("thw")
							&& key.length > 1) {
						thwValue = key[1];
					} else if (key[0].equalsIgnoreCase("tkc")
							&& key.length > 1) {
						tkcValue = key[1];
					} else if (key[0]
							.equalsIgnoreCase("ws")
							&& key.length > 1) {
						wsValue = key[1];
					} else if (key[0].equalsIgnoreCase("gwr")
							&& key.length > 1) {
						gwrValue = key[1];
					} else if (key[0].equalsIgnoreCase("mp")
							&& key.length > 1) {
						mpValue = key[1];
					} else if (key[0].equalsIgnoreCase("tw")
							&& key.length > 1) {
						twValue = key[1];
					} else if (key[0]
							.equalsIgnoreCase("sf")
							&& key.length > 1) {
						sfValue = key[1];
					}
				}
			}
			// Unmatched keys reach the entity as empty strings. The setters do not follow the key
			// names: pn goes to setFirstName, picId to setNotes, tkc to setCity, mp to setPlayed
			// and sf to setLandmark.
			AddressForm addressDetailsEntity = new AddressForm();
			addressDetailsEntity.setFirstName(pnValue);
			addressDetailsEntity.setNotes(picIdValue);
			addressDetailsEntity.setZip(bhwValue);
			addressDetailsEntity.setFax(bpwValue);
			addressDetailsEntity.setPhone(thwValue);
			addressDetailsEntity.setCity(tkcValue);
			addressDetailsEntity.setState(wsValue);
			addressDetailsEntity.setStreet(gwrValue);
			addressDetailsEntity.setPlayed(mpValue);
			addressDetailsEntity.setCountry(twValue);
			addressDetailsEntity.setLandmark(sfValue);

			return addressDetailsEntity;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values to 
	 * generic key value model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The Key-Value hierarchy.
	 */
	public ValueHolder parseKeyPair(String response) {
		try {
			String[] rawData = response.split(Pattern.quote("#"));
			String[] keyValueData = null;
			ValueHolder keyValuePair = new ValueHolder();
			if ((rawData.length > 0) && (rawData != null)) {
				// Only the first two colon parts are used: the key through onChanged and the value
				// through setValue. Example: level:5:x gives key level and value 5. A payload
				// without a colon throws at keyValueData[1], and null is returned.
				keyValueData = rawData[1].split(Pattern.quote(":"));
				if ((keyValueData.length > 0) && (keyValueData != null)) {
					keyValuePair.onChanged(keyValueData[0]);
					keyValuePair.setValue(keyValueData[1]);
				}
			}
			return keyValuePair;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts up to three colon separated values into corresponding model fields.
	 * @param response
	 * The response string to analyze.
	 * @return The city details.
	 */
	public CityDetailsEntity parseCounterPair(String response) {
		try {
			CityDetailsEntity cityDetails = new CityDetailsEntity();
				// The inner try handles ordinary exceptions itself, printing the stack trace and
				// returning null. The outer catches therefore handle only errors such as
				// OutOfMemoryError, or a failure while creating the entity.
				try {
					String[] rawData = response.split(Pattern.quote("#"));
					if (rawData != null && rawData.length > 1) {
						// Up to three colon parts fill name, code and state in that order. Missing
						// parts leave those fields unset and extra parts are ignored. Example: a:b
						// gives name a and code b.
						String[] cityDetailsArray = rawData[1].split(":");
						if (cityDetailsArray != null) {
							if (cityDetailsArray.length > 0) {
								cityDetails.setName(cityDetailsArray[0]);
							}
							if (cityDetailsArray.length > 1) {
								cityDetails.setCode(cityDetailsArray[1]);
							}
							if (cityDetailsArray.length > 2) {
								cityDetails.setState(cityDetailsArray[2]);
							}
						}
					}
					// Also returned, with nothing set, when the reply has no payload.
					return cityDetails;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values 
	 * to simple text entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The simple text entity.
	 */
	public TextValue parseSimpleResponse(String response) {
		// Created before the try, so a reply with no payload returns this entity without text;
		// only an exception, such as one from a null reply, gives null.
		TextValue deductEntity = new TextValue();
		try {
			String[] rawData = response.split(Pattern.quote("#"));
			if (rawData.length > 1 && rawData != null) {
				if (rawData[1] != null) {
					deductEntity.setText(rawData[1]);
				}
			}
			return deductEntity;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values into 
	 * message response entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The message details hierarchy.
	 */
	public SeatInfo parseMessageResponse(String response) {
		try {
			String[] rawData = response.split(Pattern.quote("#"));
			String[] messageData = null;
			SeatInfo messageResponseEntity = new SeatInfo();
			if ((rawData.length > 0) && (rawData != null)) {
				// The payload is '@' separated. A reply without a payload throws at rawData[1],
				// and null is returned.
				messageData = rawData[1].split(Pattern.quote("@"));
				if ((messageData.length > 0) && (messageData != null)) {
					if (messageData.length > 0 && messageData[0] != null) {
						// The first part is stored as the owner name in both branches below.
						messageResponseEntity.setOwnerName(messageData[0]);
					}
					// For a success reply, the second to fourth parts fill room code, seat number
					// and a trimmed player name. Example: success@R1@3@ p gives R1, 3 and p.
					if ("success".equalsIgnoreCase(messageData[0])) {
						if (messageData.length > 1 && messageData[1] != null) {
							messageResponseEntity.setRoomCode(messageData[1]);
						}
						if (messageData.length > 2 && messageData[2] != null) {
							messageResponseEntity.setSeatNumber(messageData[2]);
						}
						if (messageData.length > 3 && messageData[3] != null) {
							messageResponseEntity.setPlayerName(messageData[3].trim());
						}
					}  else {
						// For any other first part, the second part goes to the player name
						// untrimmed, so callers read the same field in both cases.
						if (messageData.length > 1 && messageData[1] != null) {
							messageResponseEntity.setPlayerName(messageData[1]);
						}
					}
				}
			}
			return messageResponseEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Returns the value after the hash of the response string.
	 * 
	 * @param response The response string to analyze.
	 * @return The hash tag, empty if missing.
	 */
	public String parseHashValueOrEmpty(String response) {
		try {
			
			String[] rawData = response.split(Pattern.quote("#"));

			// Returns the payload after the first '#', an empty string when there is none, and
			// null only after an exception.
			if (rawData.length > 1 && rawData[1] != null) {
				return rawData[1];
			}
			return "";
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Returns the value after the hash of the response string.
	 * 
	 * @param response The response string to analyze.
	 * @return The hash tag value, empty if missing.
	 */
	public String parseReportProblem(String response) {
		try {
			String[] rawData = response.split(Pattern.quote("#"));

			// Returns the payload after the first '#', an empty string when there is none, and
			// null only after an exception such as one from a null reply.
			if (rawData.length > 1 && rawData[1] != null) {
				return rawData[1];
			}
			return "";
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values 
	 * to store product entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The store product hierarchy.
	 */
	public StoreProduct parseSaleData(String response) {
		// Created before the try and returned in every case, so callers always get an entity,
		// partly filled if parsing failed.
		StoreProduct register = new StoreProduct();
		try {
			
			if(response != null && !"".equalsIgnoreCase(response)) {
				String[] rawData = response.split("#");

				if(rawData != null && rawData.length > 1) {
					// The raw payload is passed to onReceiptInvalid before it is split, so that
					// call sees the whole text even when the parsing below throws.
					register.onReceiptInvalid(rawData[1]);
					// Colon parts by position: product name, SKU, a price or '~' packed details,
					// and currency. Example: n:s:p:c sets name n, SKU s, price p and currency c.
					String[] allValues = rawData[1].split(":");
					
					if(allValues != null) {
						    
						if(allValues.length > 0) {
							register.setProductName(allValues[0]);
						}
						
						if(allValues.length > 1) {
							register.setProductSku(allValues[1]);
						}
						
						if(allValues.length > 2) {
							ProductDetails productDetails = new ProductDetails();
							// When the third part contains '~', it reads as
							// price~id~title~price~description~value. Index zero becomes the
							// entity price, and indexes one to five fill the ProductDetails
							// through setProductId, setTitle, setPrice, setDescription and
							// onPurchased.
							if(allValues[2].contains("~")) {
								String[] regProdDetails = allValues[2].split(Pattern.quote("~"));
								// The lookup inside this loop reads regProdDetails[1] on every
								// pass, so the packed details need an id after the first '~'.
								// Without it, the read throws, the catch logs it, and the entity
								// returns with only receipt, name and SKU set.
								for(int i = 0; i < regProdDetails.length; i++) {
									if(i == 1) {
										productDetails.setProductId(regProdDetails[1]);
									}
									if(i == 2) {
										productDetails.setTitle(regProdDetails[2]);
									}
									if(i == 3) {
										productDetails.setPrice(regProdDetails[3]);
									}
									if(i == 4) {
										productDetails.setDescription(regProdDetails[4]);
									}
									if(i == 5) {
										productDetails.onPurchased(regProdDetails[5]);
									}
									
									// Copy the price details of the matching in-app product.
									ArrayList<PurchaseItem> info = AppDataContainer.getInstance().getInappPurchaseProductDetails();
										
									// Each in-app product whose id matches, ignoring case, copies
									// its price into the currency field and its title into the
									// image url. With no stored products, or no match, both stay
									// unset.
									if(info != null && info.size() > 0) {
										for (int counter = 0; counter < info.size(); counter++) {
											PurchaseItem details = info.get(counter);
										
												if(details.getProductId().equalsIgnoreCase(regProdDetails[1])) {
													productDetails.setCurrency(details.getPrice());
													productDetails.setImageUrl(details.getTitle());
												}
										}
									}
								}
								register.setPrice(regProdDetails[0]);
								register.setProductDetails(productDetails);
							} else {
								// Without '~', the whole third part is the price and no
								// ProductDetails is attached.
								register.setPrice(allValues[2]);
							}
						}
						
						if(allValues.length > 3) {
							register.setCurrency(allValues[3]);
						}
					}
				}
			}
		} catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return register;
	}
	
	/**
	 * Stores the shop data and converts it into product lists
	 * keyed by coins, chips and best buy.
	 * 
	 * @param response The response string to analyze.
	 * @return The product details hierarchy.
	 */
	public HashMap<String, ArrayList<ProductDetails>> parseShopData(String response) {
		try {
			// The raw reply is saved to preferences before any parsing, so it is stored even when
			// parsing fails or yields no products.
			AppPrefsUtils.getInstance(MyApplication.getAppContext()).updateShopDataPref(
					response);

			HashMap<String, ArrayList<ProductDetails>> productDetails = new HashMap<String, ArrayList<ProductDetails>>();

			String[] rawData = response.split("#");

			if (rawData != null && rawData.length > 1) {
				// Sections are separated by '$'; each is a section name and a comma list joined by
				// '@', for example Coins@id:t:p:d:x:lp,...$Chips@....
				String[] data = rawData[1].split(Pattern.quote("$"));

				for (int i = 0; i < data.length; i++) {

					String[] details = data[i].split("@");

					if (details != null && details.length > 1) {

						// Section names match ignoring case and are stored under the fixed keys
						// coins, chips and bestBuy. A repeated section replaces the earlier list,
						// and unknown sections are skipped.
						if ("Coins".equalsIgnoreCase(details[0])) {

							String[] coins = details[1].split(",");

							ArrayList<ProductDetails> coinRates = new ArrayList<ProductDetails>();
							for (int ii = 0; ii < coins.length; ii++) {

								// Product fields by position: id, title, price, description, a
								// value passed to onPurchased, and a local price.
								String[] coinDetails = coins[ii].split(":");

								ProductDetails coinRate = new ProductDetails();

								for (int kk = 0; kk < coinDetails.length; kk++) {

									if (kk == 0) {
										coinRate.setProductId(coinDetails[0]);
									}

									if (kk == 1) {
										coinRate.setTitle(coinDetails[1]);
									}

									if (kk == 2) {
										coinRate.setPrice(coinDetails[2]);
									}

									if (kk == 3) {
										coinRate.setDescription(coinDetails[3]);
									}
									
									if(kk == 4) {
										coinRate.onPurchased(coinDetails[4]);
									}

									if(kk == 5) {
										coinRate.setLocalPrice(coinDetails[5]);
									}
									
									// Copy the price details of the matching in-app product.
									ArrayList<PurchaseItem> info = AppDataContainer.getInstance().getInappPurchaseProductDetails();
										
									// This lookup sits inside the field loop, so it runs again for
									// every field. Each run depends only on the id in
									// coinDetails[0], so the copied price and title are the same
									// on every run.
									if(info != null && info.size() > 0) {
										for (int counter = 0; counter < info.size(); counter++) {
											PurchaseItem paymentItemDetails = info.get(counter);
										
												if(paymentItemDetails.getProductId().equalsIgnoreCase(coinDetails[0])) {
													coinRate.setCurrency(paymentItemDetails.getPrice());
													coinRate.setImageUrl(paymentItemDetails.getTitle());
												}
										}
									}
								}
								
								// Products without a non-empty sixth field, the local price, are
								// dropped, so a coin product needs all six fields to be listed.
								if(coinRate.getLocalPrice() != null && coinRate.getLocalPrice().length() > 0) {
									coinRates.add(coinRate);
								}
							}

							// A section with no listed products adds no key, so callers must
							// expect missing keys, not empty lists.
							if (coinRates.size() > 0) {
								productDetails.put("coins", coinRates);
							}

						} else if ("Chips".equalsIgnoreCase(details[0])) {

							String[] chips = details[1].split(",");

							ArrayList<ProductDetails> chipsRates = new ArrayList<ProductDetails>();
							for (int ii = 0; ii < chips.length; ii++) {

								// Chip products use the same six positional fields, the same
								// in-app lookup and the same local-price filter as coin products.
								String[] chipDetails = chips[ii].split(":");

								ProductDetails coinRate = new ProductDetails();

								for (int kk = 0; kk < chipDetails.length; kk++) {

									if (kk == 0) {
										coinRate.setProductId(chipDetails[0]);
									}

									if (kk == 1) {
										coinRate.setTitle(chipDetails[1]);
									}

									if (kk == 2) {
										coinRate.setPrice(chipDetails[2]);
									}

									if (kk == 3) {
										coinRate.setDescription(chipDetails[3]);
									}
									
									if(kk == 4) {
										coinRate.onPurchased(chipDetails[4]);
									}
									
									if(kk == 5) {
										coinRate.setLocalPrice(chipDetails[5]);
									}
									
									// Copy the price details of the matching in-app product.
									ArrayList<PurchaseItem> info = AppDataContainer.getInstance().getInappPurchaseProductDetails();
										
									if(info != null && info.size() > 0) {
										for (int counter = 0; counter < info.size(); counter++) {
											PurchaseItem paymentItemDetails = info.get(counter);
										
												if(paymentItemDetails.getProductId().equalsIgnoreCase(chipDetails[0])) {
													coinRate.setCurrency(paymentItemDetails.getPrice());
													coinRate.setImageUrl(paymentItemDetails.getTitle());
												}
										}
									}
								}
								if(coinRate.getLocalPrice() != null && coinRate.getLocalPrice().length() > 0) {
									chipsRates.add(coinRate);
								}
							}

							if (chipsRates.size() > 0) {
								productDetails.put("chips", chipsRates);
							}

						} else if ("BestBuy".equalsIgnoreCase(details[0])) {
							String[] products = details[1].split(",");

							ArrayList<ProductDetails> productRates = new ArrayList<ProductDetails>();
							for (int ii = 0; ii < products.length; ii++) {
								// Best-buy entries are read from positions zero to four. The
								// lookup and the local-price filter below work as in the other two
								// sections.
								String[] chipDetails = products[ii].split(":");
								ProductDetails coinRate = new ProductDetails();
								for (int kk = 0; kk < chipDetails.length; kk++) {
									if (kk == 0) {
										coinRate.setProductId(chipDetails[0]);
									}
									if (kk == 1) {
										coinRate.setTitle(chipDetails[1]);
									}
									if (kk == 2) {
										coinRate.setPrice(chipDetails[2]);
									}
									if (kk == 3) {
										coinRate.setDescription(chipDetails[3]);
									}
									if (kk == 4) {
										coinRate.onPurchased(chipDetails[4]);
									}
									
									// Copy the price details of the matching in-app product.
									ArrayList<PurchaseItem> info = AppDataContainer.getInstance().getInappPurchaseProductDetails();
										
									if(info != null && info.size() > 0) {
										for (int counter = 0; counter < info.size(); counter++) {
											PurchaseItem paymentItemDetails = info.get(counter);
										
												if(paymentItemDetails.getProductId().equalsIgnoreCase(chipDetails[0])) {
													coinRate.setCurrency(paymentItemDetails.getPrice());
													coinRate.setImageUrl(paymentItemDetails.getTitle());
												}
										}
									}
								}
								if(coinRate.getLocalPrice() != null && coinRate.getLocalPrice().length() > 0) {
									productRates.add(coinRate);
								}
							}

							if (productRates.size() > 0) {
								productDetails.put("bestBuy", productRates);
							}
						}
					}
				}
			}
			// Returns a map that may be empty; null only after an exception.
			return productDetails;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}

		return null;
	}
	
	/**
	 * Returns the value after the hash of the response string.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The raw segment.
	 */
	public String parseRawSegment(String response) {
		try {
			new TrackInfo();
			String[] rawTerms = response.split("#");
			// Returns the text between the first and second '#'. With no payload the index read
			// throws and null is returned, whereas parseHashValue returns an empty string in that
			// case.
			return rawTerms[1];
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts login request response values into the corresponding entity
	 * and updates the refer code of the stored login details.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The entity.
	 */
	public LoginRequestEntity parseLoginRequest(String response) {
		try {
			
			LoginRequestEntity gSTEntity = new LoginRequestEntity();
			// The stored account is fetched first so that the refer code below updates that same
			// object in place; callers see the change through AppDataContainer.
			PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
			
			String[] rawData = response.split("#");

			if(rawData != null && rawData.length > 1) {
				// The payload has up to two '@' parts: status:message, then a three-part refer
				// code. Example: ok:done@a:b:c sets status ok, message done and refer code a:b:c.
				String[] allValues = rawData[1].split(Pattern.quote("@"));

				if(allValues != null && allValues.length > 0 && allValues[0] != null) {
						String[] loginDetails = allValues[0].split(Pattern.quote(":"));
						
						// Status and message need both parts; a first part without a colon sets
						// neither.
						if(loginDetails != null && loginDetails.length > 1) {
							if (loginDetails[0] != null) {
								gSTEntity.setStatus(loginDetails[0]);
							}
							if (loginDetails[1] != null) {
								gSTEntity.setMessage(loginDetails[1]);
							}
						}
						
				}
				
				if(allValues != null && allValues.length > 1 && allValues[1] != null) {
					
					String[] referRequestDetails = allValues[1].split(Pattern.quote(":"));
					
					// Fewer than three colon parts leave both refer codes unchanged, and parts
					// after the third are dropped.
					if(referRequestDetails != null && referRequestDetails.length > 2) {
						String pairs = referRequestDetails[0] + ":" + referRequestDetails[1] + ":" + referRequestDetails[2];
						// Stored login details must exist whenever a refer code is present;
						// otherwise the call returns null. The refer code keeps the same
						// three-part form that parseLoginEntity builds for "nb".
						loginDetailsEntity.setReferCode(pairs);
						gSTEntity.setReferCode(pairs);
					}
					
			}
		}
			return gSTEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
		
	}
	
	/**
	 * Converts dollar separated entries of up to four colon separated
	 * values into cart items.
	 * 
	 * @param response The response string to analyze.
	 * @return The loyalty list hierarchy.
	 */
	public ArrayList<CartItem> parseLoyaltyList(String response) {
		try {
			ArrayList<CartItem> loyaltyList = new ArrayList<CartItem>();
			
				String[] rawData = response.split("#");

				// A reply without a payload throws at rawData[1] and returns null. A reply with a
				// payload yields at least one item, because split never returns an empty array for
				// non-empty text.
				if(rawData != null && rawData.length > 0) {
					String[] allValues = rawData[1].split(Pattern.quote("$"));

					if(allValues != null && allValues.length > 0) {
						for(int i = 0; i < allValues.length; i++) {
							CartItem loyaltyDetails = new CartItem();
							// Up to four colon parts fill description, title, quantity and
							// onRefreshed in that order. Example: d:t:2 sets the first three and
							// leaves the fourth unset.
							String[] details = allValues[i].split(":");
							if(details.length > 0 && details[0] != null) {
								loyaltyDetails.setDescription(details[0]);
							}
							if(details.length > 1 && details[1] != null) {
								loyaltyDetails.setTitle(details[1]);
							}
							if(details.length > 2 && details[2] != null) {
								loyaltyDetails.setQuantity(details[2]);
							}
							if(details.length > 3 && details[3] != null) {
								loyaltyDetails.onRefreshed(details[3]);
							}
							loyaltyList.add(loyaltyDetails);
						}
					}
				}
			return loyaltyList;
			} catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts comma separated ad entries with tilde separated
	 * values into ad detail entities.
	 * 
	 * @param response The response string to analyze.
	 * @return The ad details hierarchy.
	 */
	public ArrayList<YoutubeAdDetails> parseAdList(String response) {
		try {
			ArrayList<YoutubeAdDetails> adDetailsEntity = new ArrayList<YoutubeAdDetails>();
			if(response != null){
				String[] rawTerms = response.split("#");
				// Entries are parsed only when there is a non-empty payload; otherwise, including
				// for a null reply, an empty list is returned.
				if(rawTerms != null && rawTerms.length > 1 && rawTerms[1] != null && rawTerms[1].length() > 0 && (rawTerms != null && !"".equalsIgnoreCase(rawTerms[1]))) {
					String[] searchltems = rawTerms[1].split(",");
					if(searchltems != null && searchltems.length > 0) {
						for (int ii = 0; ii < searchltems.length; ii++) {
							// Each comma entry has up to seven '~' parts in a fixed order: video
							// id, title, description, thumbnail, channel, video url and published
							// date. An entry with fewer parts is still added, with the rest unset.
							String[] adDetails = searchltems[ii].split("~");
							YoutubeAdDetails adDetailsBucketEntity = new YoutubeAdDetails();
							if(adDetails != null) {
								if(adDetails.length > 0 && adDetails[0] != null) {
									adDetailsBucketEntity.setVideoId(adDetails[0]);
								}
								if(adDetails.length > 1 && adDetails[1] != null) {
									adDetailsBucketEntity.setTitle(adDetails[1]);
								}
								if(adDetails.length > 2 && adDetails[2] != null) {
									adDetailsBucketEntity.setDescription(adDetails[2]);
								}
								if(adDetails.length > 3 && adDetails[3] != null) {
									adDetailsBucketEntity.setThumbnailUrl(adDetails[3]);
								}
								if(adDetails.length > 4 && adDetails[4] != null) {
									adDetailsBucketEntity.setChannelName(adDetails[4]);
								}
								if(adDetails.length > 5 && adDetails[5] != null) {
									adDetailsBucketEntity.setVideoUrl(adDetails[5]);
								}
								if(adDetails.length > 6 && adDetails[6] != null) {
									adDetailsBucketEntity.setPublishedDate(adDetails[6]);
								}
							}
							adDetailsEntity.add(adDetailsBucketEntity);
						}
					}
				}
			}
			return adDetailsEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts comma separated pairs of colon separated values
	 * into notification items.
	 * 
	 * @param response The response string to analyze.
	 * @return The card list.
	 */
	public ArrayList<NotificationItem> parseCardList(String response) {
		try {
			String[] rawTerms = response.split("#");

			ArrayList<NotificationItem> railArray = new ArrayList<NotificationItem>();

			// A reply without a payload throws at rawTerms[1], and null is returned.
			if (rawTerms != null && rawTerms.length > 0) {
				String[] segments = rawTerms[1].split(",");

				for (int ii = 0; ii < segments.length; ii++) {
					// Each comma entry splits on ':' into body and then title. Further parts are
					// ignored, and an entry without a colon gives an item with only a body.
					String[] segment = segments[ii].split(":");

					NotificationItem rail = new NotificationItem();

					for (int jj = 0; jj < segment.length; jj++) {

						if (jj == 0) {
							rail.setBody(segment[0]);
						}

						if (jj == 1) {
							rail.setTitle(segment[1]);
						}

					}

					railArray.add(rail);
				}

				return railArray;
			}
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values for chip and coin values to be deducted 
	 * into the view model.
	 * 
	 * @param response The response string to analyze.
	 * @return The View Model class hierarchy.
	 */
	public BalanceDeductViewModel parseChipBalance(String response) {
		try {
			BalanceDeductViewModel balanceDeductViewModel = new BalanceDeductViewModel();
			String[] rawData = response.split("#");

			if ((rawData != null) && (rawData.length > 1) && (rawData[1] != null)) {

				// Fields are read by position, not by key: the first with key ch, the second
				// atTabAmt, the third type and the fourth co; getKeyValue receives the expected
				// key with each field.
				String[] result = rawData[1].split(",");
				String deductChips = "";
				String positiveChips = "";
				String deductCount = "";

				for (int ii = 0; ii < result.length; ii++) {
					if (ii == 0) {
						balanceDeductViewModel.setChips(CommonMethods.getKeyValue(result[0], ":", "ch"));
					}
					if (ii == 1) {
						deductChips = CommonMethods.getKeyValue(result[1], ":", "atTabAmt");
					}
					// These setters run on every pass, so each is called with an empty string
					// until its field is reached. The final values equal setting each once, and a
					// missing field leaves an empty string.
					balanceDeductViewModel.setTableAmount(deductChips);
					if (ii == 2) {
						positiveChips = CommonMethods.getKeyValue(result[2], ":", "type");
					}
					balanceDeductViewModel.setType(positiveChips);

					if (ii == 3) {
						deductCount = CommonMethods.getKeyValue(result[3], ":", "co");
					}
					balanceDeductViewModel.setCoins(deductCount);

				}
			}
			return balanceDeductViewModel;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Parses a colon separated name, flag and tilde separated item list into 
	 * corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The Name item list hierarchy.
	 */
	public NamedItemList parseFlagTriple(String response) {
		NamedItemList flag = null;
		
		try {
			// No '#' split is done here; the whole text is name:flag:items. Example: x:true:a~b
			// gives name x, enabled true and items [a, b].
			String[] rawTerms = response.split(":");
			
			flag = new NamedItemList();
			
			if(rawTerms != null && rawTerms.length > 0) {
				for(int i = 0; i < rawTerms.length; i++) {
					String term = rawTerms[i];
					// Empty parts are skipped, so a missing name keeps the default and an empty
					// flag leaves enabled unset.
					if(term != null && term.length() > 0) {
						if(i == 0) {
							flag.setName(term);
						}
						if(i == 1) {
							// Only the text true, ignoring case, enables; any other non-empty text
							// disables.
							if("true".equalsIgnoreCase(term)) {
								flag.setEnabled(true);
							} else {
								flag.setEnabled(false);
							}
						}
						if(i == 2) {
							ArrayList<String> strings = new ArrayList<String>();
							// A single item without '~' still becomes a one-element list.
							if(term.contains("~")) {
								String[] allRawTerms = term.split("~");
								for(int j = 0; j < allRawTerms.length; j++) {
									strings.add(allRawTerms[j]);
								}
							} else {
								strings.add(term);
							}
							flag.setItems(strings);
						}
					}
				}
			}
		} catch(Exception e) {
			// Any exception, including one from a null input, discards the partly filled object,
			// so the method returns null.
			flag = null;
		}
		
		return flag;
	}
	
	/**
	 * Adds the ad banners of the response to the ad rotator list.
	 * 
	 * @param response The response string to analyze.
	 * @return The ad rotator list, or null if the response has no banners.
	 */
	public ArrayList<AdsBanner> parseAdRotator(String response) {
		// No try block: a null reply throws to the caller.
		String[] rawData = response.split("#");
		if ((rawData != null) && (rawData.length > 1)) {
			// Banners are '^' separated; the delimiter is quoted because '^' is a regex anchor.
			// Each banner has up to five '~' parts: id, click url, type, image url and text.
			String[] adDetails = rawData[1].split(Pattern.quote("^"));

			for (int i = 0; i < adDetails.length; i++) {
				AdsBanner adBucket = new AdsBanner();
				String[] eachDetails = adDetails[i].split(Pattern.quote("~"));
				if ((eachDetails != null) && (eachDetails.length > 0)) {
					adBucket.setAdId(eachDetails[0]);
				}
				if ((eachDetails != null) && (eachDetails.length > 1)) {
					adBucket.setClickUrl(eachDetails[1]);
				}
				if ((eachDetails != null) && (eachDetails.length > 2)) {
					adBucket.setType(eachDetails[2]);
				}
				if ((eachDetails != null) && (eachDetails.length > 3)) {
					adBucket.setImageUrl(eachDetails[3]);
				}
				if ((eachDetails != null) && (eachDetails.length > 4)) {
					adBucket.setText(eachDetails[4]);
				}
				// Each banner is appended to the shared list in AppDataContainer. Repeated calls
				// accumulate banners, and the returned list is that shared list, not only this
				// reply's banners.
				AppDataContainer.getInstance().getAdRotatorList().add(adBucket);
			}
			return AppDataContainer.getInstance().getAdRotatorList();
		}
		// Returned when the reply has nothing after '#'.
		return null;
	}

	/**
	 * Converts a colon separated code and name into corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The code name pair.
	 */
	public CodeNamePair parseWalletInfo(String response) {
		try {
			CodeNamePair namedCode = new CodeNamePair();
			String[] rawTerms = response.split("#");

			if (rawTerms != null && rawTerms.length > 1) {
				String[] rawValues = rawTerms[1].split(Pattern.quote(":"));
				
				// Both colon parts are needed; with only one, code and name stay unset. Extra
				// parts are ignored. Example: 10:x gives code 10 and name x.
				if(rawValues != null && rawValues.length > 1) {
					if(rawValues[0] != null) {
						namedCode.setCode(rawValues[0]);
					}
					if(rawValues[1] != null) {
						namedCode.setName(rawValues[1]);
					}
				}
			}
			return namedCode;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts the logo and video ad network flags 
	 * into ad entity values.
	 * 
	 * @param response The response string to analyze.
	 * @return The adscontainer hierarchy.
	 */
	public AdsDetailsEntity parseAdConfig(String response) {
		try {
			AdsDetailsEntity adsContainerDetailsEntity = new AdsDetailsEntity();

			String[] rawData = response.split("#");
			// Each flag starts empty, so a key absent from the reply ends up false in the entity.
			String showBanner = "";
			String showInterstitial = "";
			String showVideo = "";
			String inMobi = "";
			String mIntegral = "";
			String showRewarded = "";
			String pokkt = "";
			String unity = "";
			String ironSource = "";
			String mIntegralVideo = "";
			String showYoutube = "";
			String appMediation = "";
			String inMobiVideo = "";

			if ((rawData != null) && (rawData.length > 1)) {
				// Groups are '~' separated, each a group name and a comma list of key:value pairs
				// joined by '@'. Only the logo and video groups are read.
				String[] rawAdData = rawData[1].split("~");

				for (int i = 0; i < rawAdData.length; i++) {
					String[] rawAdDataAttributes = rawAdData[i].split("@");
					if ((rawAdDataAttributes != null)
							&& (rawAdDataAttributes.length > 1)) {
						if ("logo".equalsIgnoreCase(rawAdDataAttributes[0])) {
							if (rawAdDataAttributes[1] != null) {
								String[] bannerAttributes = rawAdDataAttributes[1].split(",");
								for (int j = 0; j < bannerAttributes.length; j++) {
									String[] channelAttributes = bannerAttributes[j].split(":");
									// Some key names appear in both groups but feed different
									// setters in each, so the group decides the target. A
									// recognised key without a value after its colon throws, and
									// the method returns null.
									if ("greedy".equalsIgnoreCase(channelAttributes[0])) {
										showBanner = channelAttributes[1];
									} else if ("admob".equalsIgnoreCase(channelAttributes[0])) {
										showInterstitial = channelAttributes[1];
									} else if ("adRotator".equalsIgnoreCase(channelAttributes[0])) {
										showVideo = channelAttributes[1];
									} else if ("inMobi".equalsIgnoreCase(channelAttributes[0])) {
										inMobi = channelAttributes[1];
									} else if ("mIntegral".equalsIgnoreCase(channelAttributes[0])) {
										mIntegral = channelAttributes[1];
									}
								}
							}
						} else if ("video".equalsIgnoreCase(rawAdDataAttributes[0])) {
							if (rawAdDataAttributes[1] != null) {
								String[] videoAttributes = rawAdDataAttributes[1].split(",");
								for (int j = 0; j < videoAttributes.length; j++) {
									String[] channelAttributes = videoAttributes[j].split(":");
									if ("admob".equalsIgnoreCase(channelAttributes[0])) {
										showRewarded = channelAttributes[1];
									} else if ("pokkt".equalsIgnoreCase(channelAttributes[0])) {
										pokkt = channelAttributes[1];
									} else if ("appMediation".equalsIgnoreCase(channelAttributes[0])) {
										appMediation = channelAttributes[1];
									} else if ("youtube".equalsIgnoreCase(channelAttributes[0])) {
										showYoutube = channelAttributes[1];
									} else if ("inMobi".equalsIgnoreCase(channelAttributes[0])) {
										inMobiVideo = channelAttributes[1];
									} else if ("IronSource".equalsIgnoreCase(channelAttributes[0])) {
										ironSource = channelAttributes[1];
									} else if ("unity".equalsIgnoreCase(channelAttributes[0])) {
										unity = channelAttributes[1];
									} else if ("mIntegral".equalsIgnoreCase(channelAttributes[0])) {
										mIntegralVideo = channelAttributes[1];
									}
								}
							}
						}
					}
				}
			}
			// Each flag is true only when its value is the text true in any case; a missing key,
			// an empty value or any other text gives false. Several setters do not follow the key
			// names, so trace a key through its local variable before changing it.
			if ("true".equalsIgnoreCase(showBanner)) {
				adsContainerDetailsEntity.setShowBanner(true);
			} else {
				adsContainerDetailsEntity.setShowBanner(false);
			}
			if ("true".equalsIgnoreCase(showInterstitial)) {
				adsContainerDetailsEntity.setShowInterstitial(true);
			} else {
				adsContainerDetailsEntity.setShowInterstitial(false);
			}
			if ("true".equalsIgnoreCase(showVideo)) {
				adsContainerDetailsEntity.setShowVideo(true);
			} else {
				adsContainerDetailsEntity.setShowVideo(false);
			}
			if ("true".equalsIgnoreCase(inMobi)) {
				adsContainerDetailsEntity.setReservedFlag1(true);
			} else {
				adsContainerDetailsEntity.setReservedFlag1(false);
			}
			if ("true".equalsIgnoreCase(mIntegral)) {
				adsContainerDetailsEntity.setShowNative(true);
			} else {
				adsContainerDetailsEntity.setShowNative(false);
			}

			if ("true".equalsIgnoreCase(showRewarded)) {
				adsContainerDetailsEntity.setShowRewarded(true);
			} else {
				adsContainerDetailsEntity.setShowRewarded(false);
			}
			if ("true".equalsIgnoreCase(pokkt)) {
				adsContainerDetailsEntity.setReservedFlag5(true);
			} else {
				adsContainerDetailsEntity.setReservedFlag5(false);
			}
			if ("true".equalsIgnoreCase(showYoutube)) {
				adsContainerDetailsEntity.setShowYoutube(true);
			} else {
				adsContainerDetailsEntity.setShowYoutube(false);
			}
			if ("true".equalsIgnoreCase(appMediation)) {
				adsContainerDetailsEntity.setReservedFlag2(true);
			} else {
				adsContainerDetailsEntity.setReservedFlag2(false);
			}
			if ("true".equalsIgnoreCase(inMobiVideo)) {
				adsContainerDetailsEntity.setReservedFlag3(true);
			} else {
				adsContainerDetailsEntity.setReservedFlag3(false);
			}
			if ("true".equalsIgnoreCase(unity)) {
				adsContainerDetailsEntity.setShowSkip(true);
			} else {
				adsContainerDetailsEntity.setShowSkip(false);
			}
			if ("true".equalsIgnoreCase(ironSource)) {
				adsContainerDetailsEntity.setReservedFlag4(true);
			} else {
				adsContainerDetailsEntity.setReservedFlag4(false);
			}
			if ("true".equalsIgnoreCase(mIntegralVideo)) {
				adsContainerDetailsEntity.setShowNotice(true);
			} else {
				adsContainerDetailsEntity.setShowNotice(false);
			}

			return adsContainerDetailsEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts comma separated entries of three colon separated values 
	 * into corresponding model entities.
	 * 
	 * @param response The response string to analyze.
	 * @return The Link Information Hierarchy.
	 */
	public ArrayList<LinkInfo> parseAvraList(String response) {
		try {
			ArrayList<LinkInfo> linkBuckets = new ArrayList<LinkInfo>();
			if(response != null && response.length() > 0) {
				if(response.startsWith("AVRA#")) {
					
				} else if(response.startsWith("GVRA#")) {
					
				}
			}
				// The same parsing runs whatever the reply prefix. A null reply throws here, and
				// null is returned.
				String[] rawTerms = response.split("#");

				if(rawTerms != null && rawTerms.length > 1) {
					String[] segments = rawTerms[1].split(",");
					
					for(int i = 0; i < segments.length; i++) {
						// Each comma entry needs three colon parts: source id, label and target
						// id. An entry with fewer parts throws at the missing index, and the whole
						// call returns null.
						String[] segment = segments[i].split(":");
						LinkInfo linkInfo = new LinkInfo();
						
						if(segment[0] != null) {
							linkInfo.setSourceId(segment[0]);
						}
						if(segment[1] != null) {
							linkInfo.setLabel(segment[1]);
						}
						if(segment[2] != null) {
							linkInfo.setTargetId(segment[2]);
						}
						linkBuckets.add(linkInfo);
					}
				}
			return linkBuckets;
			} catch(OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
			} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts dollar separated entries of up to four colon separated
	 * values into cart items.
	 * 
	 * @param response The response string to analyze.
	 * @return The tournament timer list.
	 */
	public ArrayList<CartItem> parseTournamentTimers(String response) {
		try {
			ArrayList<CartItem> availTornaments = new ArrayList<CartItem>();
			
				String[] rawData = response.split("#");

				// A reply without a payload throws at rawData[1], and null is returned.
				if(rawData != null && rawData.length > 0) {
					String[] allValues = rawData[1].split(Pattern.quote("$"));

					if(allValues != null && allValues.length > 0) {
						for(int i = 0; i < allValues.length; i++) {
							CartItem availableTornament = new CartItem();
							// Same layout as parseLoyaltyList: description, title, quantity, then
							// the onRefreshed value.
							String[] details = allValues[i].split(":");
							if(details.length > 0 && details[0] != null) {
								availableTornament.setDescription(details[0]);
							}
							if(details.length > 1 && details[1] != null) {
								availableTornament.setTitle(details[1]);
							}
							if(details.length > 2 && details[2] != null) {
								availableTornament.setQuantity(details[2]);
							}
							if(details.length > 3 && details[3] != null) {
								availableTornament.onRefreshed(details[3]);
							}
							availTornaments.add(availableTornament);
						}
					}
				}
			return availTornaments;
			} catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Converts string server value into watch ack entity containing
	 * status and reward values related to watching ad videos, and
	 * updates the counter of the stored login details.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The watch ack model.
	 */
	public WatchVideoAck parseEventResult(String response) {
		try {
			AppDataContainer appContainer = AppDataContainer.getInstance();
			WatchVideoAck details = new WatchVideoAck();
			
			String[] terms = response.split("#");
			if(terms != null && terms.length > 1) {
				// The payload is '@' separated, with a result word first. A Fail reply carries two
				// more raw fields; any other reply carries a comma list of key:value pairs in its
				// second part.
				String[] result = terms[1].split("@");
				String message = "";
				String status = "";
				String reward = "";
				String counterValue = "";
				
				if(result != null) {
					// Each pass reads the same fixed positions, so the values after the loop equal
					// those of a single pass.
					for (int i = 0; i < result.length; i++) {
						
						message = result[0];
						if("Fail".equalsIgnoreCase(message)) {
							if(result != null && result.length > 1) {
								// For Fail, the second part is taken as the reward and the third
								// as the counter, both without any key.
								reward = result[1];
							}
							if(result != null && result.length > 2) {
								counterValue = result[2];
							}
						} else {
							// A non-Fail reply without a second '@' part throws here, so the
							// method returns null before the stored account is updated.
							String[] messageDetails = result[1].split(",");
							for (int j = 0; j < messageDetails.length; j++) {
								String[] keyValue = CommonMethods.getKey(messageDetails[j], ":");
								// For chips or coins, the amount goes to status and the key name
								// itself to reward. Example: chips:500 gives status 500 and reward
								// chips; the last such pair wins.
								if (keyValue[0].equalsIgnoreCase("chips") && keyValue.length > 1) {
									status = keyValue[1];
									reward = keyValue[0];
								} else if(keyValue[0].equalsIgnoreCase("coins") && keyValue.length > 1) { 
									status = keyValue[1];
									reward = keyValue[0];
								} else if (keyValue[0].equalsIgnoreCase("counter") && keyValue.length > 1) {
									counterValue = keyValue[1];
								}
							}
						}
						
					}
				}
				details.setMessage(message);
				details.setStatus(status);
				details.setReward(reward);
				details.setReservedValue(counterValue);
				
				// The counter goes to setAccessLevel or setDisplayName, the same setters
				// parseLoginEntity fills from its two count keys. Any reward other than "chips"
				// updates the second one, including the raw second field of a Fail reply.
				if(appContainer.getLoginDetailsEntity() != null) {
					if("chips".equalsIgnoreCase(reward)) {
						appContainer.getLoginDetailsEntity().setAccessLevel(counterValue);
					} else {
						appContainer.getLoginDetailsEntity().setDisplayName(counterValue);
					}
				}
			}
			return details;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values of the showdown
	 * timers into corresponding model entity.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The animation timer entity.
	 */
	public AnimationTimerEntity parseAnimationTimers(String response) {
		try {
			AnimationTimerEntity animTimer = new AnimationTimerEntity();
			String[] rawTerms = response.split("#");

			// A reply without a payload throws at rawTerms[1], and null is returned.
			if (rawTerms != null && rawTerms.length > 0) {

				String[] segments = rawTerms[1].split(",");

				for (int ii = 0; ii < segments.length; ii++) {
					// The keys CFS, SideShow, Show and Winner each set one timer, matched ignoring
					// case. A recognised key without a value throws, and unknown keys are ignored.
					String[] terms = CommonMethods.getKey(segments[ii], ":");

					if (terms[0].equalsIgnoreCase("CFS")) {
						animTimer.setCfsTimer(terms[1]);
					} else if (terms[0].equalsIgnoreCase("SideShow")) {
						animTimer.setSideShowTimer(terms[1]);
					} else if (terms[0].equalsIgnoreCase("Show")) {
						animTimer.setShowTimer(terms[1]);
					} else if (terms[0].equalsIgnoreCase("Winner")) {
						animTimer.setWinnerTimer(terms[1]);
					} 

				}
			}
			
			return animTimer;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values of the global and amateur
	 * leader boards into the leader board entity.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The choice group entity.
	 */
	public ChoiceGroup parseLeaderboard(String response) {
		try {
			ChoiceGroup leaderBoardEntity = new ChoiceGroup();

			// A single space marks a reply whose prefix matches none of the three boards; it is
			// stored as the code unchanged.
			String selectedBoard = " ";
			
			if(response != null && response.length() > 0) {
				// The board code comes from the reply prefix; for example, LBA#YGLB gives
				// ylbglobal and LBA#YFLB gives ylbfriends.
				if(response.startsWith("LBA#YGLB")) {
					selectedBoard = "ylbglobal";
				} else if(response.startsWith("LBA#YALB")) {
					selectedBoard = "ylbamateur";
				} else if(response.startsWith("LBA#YFLB")) {
					selectedBoard = "ylbfriends";
				}
			} 
			
			leaderBoardEntity.setCode(selectedBoard);
			
			String[] rawTerms = response.split("#");

			if (rawTerms.length > 1 && rawTerms[1] != null) {

				String details = rawTerms[1];

				if (!"".equals(details.trim())) {
					// Payload layout: board tag, '@', then the users list, '-', the own entry, '%'
					// and a suffix. Example: YGLB@1:a,2:b-5:me%x.
					String[] leaderboardDetails = details.split(Pattern.quote("@"));

					String post = leaderboardDetails[0];

					// Only YGLB and YALB tags are parsed further; any other tag returns the entity
					// with just its code.
					if (post.startsWith("YGLB") || post.startsWith("YALB")) {
						String[] leaderFans = leaderboardDetails[1]
								.split(Pattern.quote("%"));
						// The '%' part must exist: without it leaderFans[1] throws and the method
						// returns null.
						if (leaderFans[1].length() >= 0 && leaderFans[1] != null) {
							String leaderSuffix = leaderFans[1];

							String[] leaderValues = leaderFans[0].split(Pattern
									.quote("-"));

							// Other users are comma separated before the '-', and the own entry
							// follows it.
							String[] users = leaderValues[0].split(Pattern.quote(","));

							// Own rank, name, level and other values
							String[] userSelf = leaderValues[1]
									.split(Pattern.quote(":"));
							ItemDetails selectedItem = new ItemDetails();
							if (userSelf.length > 0 && userSelf[0] != null) {
								// The first own field must be an integer rank; anything else
								// throws NumberFormatException, and the whole call returns null.
								selectedItem.setSortIndex(Integer.parseInt(userSelf[0]));
							}

							if (userSelf.length > 1 && userSelf[1] != null) {
								// Own fields by position: rank, icon, color, code, notes, badge,
								// amount, ignoreLabel and title.
								selectedItem.setIcon(userSelf[1]);
							}

							if (userSelf.length > 2 && userSelf[2] != null) {
								selectedItem.setColor(userSelf[2]);
							}

							if (userSelf.length > 3 && userSelf[3] != null) {
								selectedItem.setCode(userSelf[3]);
							}
							
							if (userSelf.length > 4 && userSelf[4] != null) {
								selectedItem.setNotes(userSelf[4]);
							}
							
							if (userSelf.length > 5 && userSelf[5] != null) {
								selectedItem.setBadge(userSelf[5]);
							}

							if (userSelf.length > 6 && userSelf[6] != null) {
								selectedItem.setAmount(userSelf[6]);
							}

							if (userSelf.length > 7 && userSelf[7] != null) {
								selectedItem.ignoreLabel(userSelf[7]);
							}

							if (userSelf.length > 8 && userSelf[8] != null) {
								selectedItem.setTitle(userSelf[8]);
							}
							leaderBoardEntity.setSelected(selectedItem);

							// Detailed user information
							ArrayList<ItemDetails> availableDetails = new ArrayList<ItemDetails>();
							// Users are listed unless the reply starts with one of the no-data
							// markers; in that case only the own entry is set.
							if (users.length >= 0 && users[0] != null && !response.startsWith("LBA#YALB@NO_YALB")
									&& !response.startsWith("LBA#YGLB@NO_YGLB")
									&& !response.startsWith("LBA#PFLB@NO_PFLB")) {

								for (int i = 0; i < users.length; i++) {
									// Empty entries, such as those from doubled commas, are
									// skipped.
									if ("".equals(users[i])) {
										continue;
									}
									// CommonMethods.stringSplitter is called with ':'. Positions
									// follow the own entry, except that one and two go to subtitle
									// and detail instead of icon and color; a non-integer rank
									// throws and null is returned.
									String[] userDetails = CommonMethods.stringSplitter(
											users[i], ":");
									ItemDetails userDetailsItem = new ItemDetails();
									if(userDetails != null) {
										if (userDetails.length > 0
												&& userDetails[0] != null) {
											userDetailsItem.setSortIndex(Integer
													.parseInt(userDetails[0]));
										}
		
										if (userDetails.length > 1
												&& userDetails[1] != null) {
											userDetailsItem.setSubtitle(userDetails[1]);
										}
		
										if (userDetails.length > 2
												&& userDetails[2] != null) {
											userDetailsItem.setDetail(userDetails[2]);
										}
		
										if (userDetails.length > 3
												&& userDetails[3] != null) {
											userDetailsItem.setCode(userDetails[3]);
										}
										
										if (userDetails.length > 4
												&& userDetails[4] != null) {
											userDetailsItem.setNotes(userDetails[4]);
										}
										
										if (userDetails.length > 5
												&& userDetails[5] != null) {
											userDetailsItem.setBadge(userDetails[5]);
										}
		
										if (userDetails.length > 6
												&& userDetails[6] != null) {
											userDetailsItem.setAmount(userDetails[6]);
										}
		
										if (userDetails.length > 7
												&& userDetails[7] != null) {
											userDetailsItem.ignoreLabel(userDetails[7]);
										}
		
										if (userDetails.length > 8
												&& userDetails[8] != null) {
											userDetailsItem.setTitle(userDetails[8]);
										}
		
										availableDetails.add(userDetailsItem);
									}
								}
								// An empty list is not stored, so the items keep their default
								// when no user is parsed.
								if (availableDetails.size() > 0){
									leaderBoardEntity.setItems(availableDetails);
								}
							}
						}
					}
				}
			}
			return leaderBoardEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Reads the game start settings: feature flag,
	 * timers and messages.
	 * 
	 * @param response The response string to analyze.
	 */
	public void parseGameStartConfig(String response) {
		// The split runs outside the try, so a null reply throws to the caller; failures after
		// this point are only logged.
		String[] rawData = response.split("#");

		if(rawData != null) {
			if ((rawData.length > 1) &&(! "".equalsIgnoreCase(rawData[1]))) {
				// The comma fields set static MyApplication values: a feature flag, two timers and
				// messages. Nothing is returned.
				String[] key = rawData[1].split(",");
				String[] details = null;
				try {
					if((key != null) && (key.length > 0)) {
						for(int ii = 0; ii < key.length; ii++ ) {
							details = key[ii].split(":");
							if ("flag".equalsIgnoreCase(details[0])) {
								if (details .length > 1) {
									// Any value other than true, ignoring case, turns the feature
									// off.
									if ("true".equalsIgnoreCase(details[1])) {
										MyApplication .isGameStartFeatureEnabled = true;
									} else {
										MyApplication .isGameStartFeatureEnabled = false;
									}
								}
							} else if ("idleTimer".equalsIgnoreCase(details[0])) {
								if(details.length > 1) {
									// Seconds from the reply are stored as milliseconds; for
									// example, idleTimer:15 gives 15000. A non-integer throws, and
									// the fields after it are not parsed.
									MyApplication.startGameTimer = ((Integer.parseInt(details[1])) * 1000);
								}
							} else if ("autoGameStartTimer".equalsIgnoreCase(details[0])) {
								if(details.length > 1) {
									MyApplication.gameStartTimerInPopup = ((Integer.parseInt(details[1])) * 1000);
								}
							} else if ("msg".equalsIgnoreCase(details[0])) {
								if (details.length > 1) {
									String children[] = details[1].split("~");
									
									if (children.length > 0) {
										// Up to two '~' messages are appended to the shared
										// gameStartMessages list without clearing it, so each call
										// adds to what earlier replies left there.
										MyApplication.gameStartMessages.add( children[0]);
									}
									
									if (children.length > 1) {
										MyApplication.gameStartMessages.add( children[1]);
									}
								}
							}
						}
					}
				} catch(OutOfMemoryError err) {
				CommonMethods.displayStackTrace(err);
				} catch(Exception e) {
					CommonMethods.displayStackTrace(e);
				}
			}
		}
	}
	
	/**
	 * Converts the demo, help and ads youtube video entries
	 * following "YoutubeVids#" into youtube items.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The youtube item hierarchy.
	 */
	public ArrayList<YoutubeAdItem> parseYoutubeVideos(String response) {
		ArrayList<YoutubeAdItem> ytVideosList = new ArrayList<YoutubeAdItem>();
		YoutubeAdItem ytBitsList = null;
		
		if(response != null) {
			try {
				if(! "".equals(response)) {
					// The payload starts after the 12-character marker, whose last character is
					// '#'. If the marker is absent, indexOf gives -1 and parsing starts at index
					// 11 of the reply.
					String youtubeTerms = response.substring(response.indexOf("YoutubeVids#", 0) + 12);
					
					// Groups are '|' separated; the delimiter is quoted because '|' is regex
					// alternation. A group's parts are '^' separated, with the group type first.
					String[] youtubeDetails = youtubeTerms.split(Pattern.quote("|"));
					
					if(youtubeDetails != null) {
						for(int ii = 0; ii < youtubeDetails.length; ii++) {
							ytBitsList = new YoutubeAdItem();
							String[] youtubeVideoBits = youtubeDetails[ii].split(Pattern.quote("^"));
							if(youtubeVideoBits != null) {
								if(youtubeVideoBits.length > 0) {
									// The group type, such as demo, help or ads, is stored through
									// setAdId.
									ytBitsList.setAdId((youtubeVideoBits[0]));
								}
								if(youtubeVideoBits[0] != null && youtubeVideoBits[0].length() > 0) {
									if("demo".equalsIgnoreCase(youtubeVideoBits[0])) {
										// Demo and help groups hold one id~title pair, and a
										// second part of one character or less is skipped. A pair
										// without '~' throws, which ends parsing of the remaining
										// groups; the list built so far is still returned.
										if(youtubeVideoBits.length > 1 && youtubeVideoBits[1] != null && youtubeVideoBits[1].length() > 1) {
											String[] demoVideoDetails = youtubeVideoBits[1].split("~");
											ytBitsList.getVideoIds().add(demoVideoDetails[0]);
											ytBitsList.getVideoTitles().add(demoVideoDetails[1]);
										}
									} else if("help".equalsIgnoreCase(youtubeVideoBits[0])) {
										if(youtubeVideoBits.length > 1 && youtubeVideoBits[1] != null && youtubeVideoBits[1].length() > 1) {
											String[] helpVideoDetails = youtubeVideoBits[1].split("~");
											ytBitsList.getVideoIds().add(helpVideoDetails[0]);
											ytBitsList.getVideoTitles().add(helpVideoDetails[1]);
										}
									} else if("ads".equalsIgnoreCase(youtubeVideoBits[0])) {
										if(youtubeVideoBits.length > 1 && youtubeVideoBits[1] != null) {
											String[] positionDetails = youtubeVideoBits[1].split(Pattern.quote("^"));
											try {
												if(positionDetails[0] != null && positionDetails[0].length() > 0) {
													// The ad position is parsed as an integer. A bad
													// value is logged by the inner catch, and parsing
													// continues with the ad video list.
													ytBitsList.setPosition(Integer.parseInt(positionDetails[0]));
												}
											} catch(Exception e) {
												CommonMethods.displayStackTrace(e);
											}
										}
										// Ad videos are '$' separated id~title pairs in the third
										// part, which must be longer than two characters; pairs
										// without a title are skipped.
										if(youtubeVideoBits.length > 2 && youtubeVideoBits[2] != null && youtubeVideoBits[2].length() > 2) {
											String[] ytAdVideoDetails = youtubeVideoBits[2].split(Pattern.quote("$"));
											for(int jj = 0; jj < ytAdVideoDetails.length; jj++) {
												String[] adDetails = ytAdVideoDetails[jj].split("~");
												if(adDetails != null && adDetails.length > 1) {
													ytBitsList.getVideoIds().add(adDetails[0]);
													ytBitsList.getVideoTitles().add(adDetails[1]);
												}
											}
										}
									}
								}
							}
							// Every group is added, including unknown types, which carry only
							// their type.
							ytVideosList.add(ytBitsList);
						}
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// A null or empty reply returns an empty list, so this parser never returns null.
		return ytVideosList;
	}
	
	/**
	 * Converts Response string values for slot list into 
	 * corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The Status Tags hierarchy.
	 */
	public ArrayList<StatusTags> parseSlotList(String response) {
		ArrayList<StatusTags> remoteSlotList = new ArrayList<StatusTags>();
		try {
			String[] rawTerms = response.split("#");
			
			if((rawTerms != null) && (rawTerms.length > 1)){
				// Slots are '$' separated. Each slot is status~players, optionally followed by '@'
				// remove:value '@' add:value; for example, 1~a:x,b:y@r:p@a:q.
				String[] segments = rawTerms[1].split(Pattern.quote("$"));
				
				for(int ii = 0; ii < segments.length; ii++) {
					StatusTags remoteSlot = new StatusTags();
					// Slots of one character or less are skipped and not added.
					if((segments != null) && (segments[ii].length() > 1)){
						if(segments[ii].contains("@")) {
							String[] tokens = segments[ii].split("@");
							if((tokens[0] != null) && (tokens[0].length() > 1)) {
								String[] slotAndPlayers = tokens[0].split("~");
								if((slotAndPlayers != null) && (slotAndPlayers.length > 1)) {
									if((slotAndPlayers[0] != null) && (slotAndPlayers[0].length() > 0)) {
										remoteSlot.setStatus(slotAndPlayers[0]);
									}
									if((slotAndPlayers[1] != null) && (slotAndPlayers[1].length() > 0)) {
										// Players are comma separated key:value pairs. The first
										// part goes to the image list and the second to the text
										// list at the same index, so the two lists stay aligned.
										String[] playerArray = slotAndPlayers[1].split(",");
										for(int jj = 0; jj < playerArray.length; jj++) {
											String[] playerKeyPair = playerArray[jj].split(":");
											if((playerKeyPair != null) && (playerKeyPair.length > 1)) {
												remoteSlot.getImageList().add(playerKeyPair[0]);
												remoteSlot.getTextList().add(playerKeyPair[1]);
											}
										}
									}
								}
							}
							// A slot containing '@' needs three '@' parts. With fewer, reading
							// tokens[1] or tokens[2] throws, the catch logs it, and the slots
							// parsed before it are still returned.
							if((tokens[1] != null) && (tokens[1].length() > 0)) {
								String[] removePlayer = tokens[1].split(":");
								// Values of one character or less are not passed to onTagRemoved
								// or onTagAdded.
								if((removePlayer[1] != null) && (removePlayer[1].length() > 1)) {
									remoteSlot.onTagRemoved(removePlayer[1]);
								}
							}
							if((tokens[2] != null) && (tokens[2].length() > 0)) {
								String[] addPlayer = tokens[2].split(":");
								if((addPlayer[1] != null) && (addPlayer[1].length() > 1)) {
									remoteSlot.onTagAdded(addPlayer[1]);
								}
							}
							remoteSlotList.add(remoteSlot);
						} else {
							
							String[] slotAndPlayers = segments[ii].split("~");
							if((slotAndPlayers != null) && (slotAndPlayers.length > 1)) {
								if((slotAndPlayers[0] != null) && (slotAndPlayers[0].length() > 0)) {
									remoteSlot.setStatus(slotAndPlayers[0]);
								}
								if((slotAndPlayers[1] != null) && (slotAndPlayers[1].length() > 0)) {
									String[] playerArray = slotAndPlayers[1].split(",");
									for(int jj = 0; jj < playerArray.length; jj++) {
										String[] playerKeyPair = playerArray[jj].split(":");
										if((playerKeyPair != null) && (playerKeyPair.length > 1)) {
											remoteSlot.getImageList().add(playerKeyPair[0]);
											remoteSlot.getTextList().add(playerKeyPair[1]);
										}
									}
								}
							}
							remoteSlotList.add(remoteSlot);
						}
					} 
				 }
			}
		} catch(Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		
		// The list is created before the try, so an exception returns the slots added so far, and
		// the result is never null.
		return remoteSlotList;
	}
	
	/**
	 * Converts three amount values into the attachment entity
	 * and updates the stored login details.
	 * 
	 * @param response 
	 * Input response string to analyze.
	 * @return The Attachment.
	 */
	public Attachment parseAmountInfo(String response) {

		try {
			String[] rawData = response.split(Pattern.quote("#"));
			String[] messageData = null;
			Attachment messageEntity = new Attachment();
			if ((rawData.length > 0) && (rawData != null)) {
				// The payload holds up to three comma fields, each key:value, read by position.
				messageData = rawData[1].split(Pattern.quote(","));
				if ((messageData.length > 0) && (messageData != null)) {
					if (messageData.length > 0 && messageData[0] != null) {
						String[] messageValue = messageData[0].split(Pattern.quote(":"));
						// Each field must have a value after its colon; a field with only a key
						// throws at messageValue[1], and the method returns null.
						if ((messageValue.length > 0) && (messageValue[0] != null)) {
							messageEntity.setImage(messageValue[1]);
							// Values are taken by position and their keys are ignored. The first
							// goes to setEmail, which parseLoginEntity fills from "chips", and the
							// third to setAvatarUrl, filled there from "coins". Stored login
							// details are required; without them the call throws and returns null
							// after any earlier writes.
							PlayerAccount loginDetailsEntity = AppDataContainer.getInstance().getLoginDetailsEntity();
							loginDetailsEntity.setEmail(messageValue[1]);
						}
					}
					if (messageData.length > 1 && messageData[1] != null) {
						String[] messageValue = messageData[1].split(Pattern.quote(":"));
						if ((messageValue.length > 0) && (messageValue[0] != null)) {
							messageEntity.setUrl(messageValue[1]);
							// The second value goes to setScore on the stored account as well as
							// to the attachment url.
							AppDataContainer.getInstance().getLoginDetailsEntity().setScore(messageValue[1]);
						}
					}
					if (messageData.length > 2 && messageData[2] != null) {
						String[] messageValue = messageData[2].split(Pattern.quote(":"));
						if ((messageValue.length > 0) && (messageValue[0] != null)) {
							messageEntity.setCaption(messageValue[1]);
							AppDataContainer.getInstance().getLoginDetailsEntity().setAvatarUrl(messageValue[1]);
						}
					}
				}
			}
			return messageEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts comma separated pairs of colon separated values
	 * into notification items.
	 * 
	 * @param response The response string to analyze.
	 * @return The notification ArrayList object.
	 */
	public ArrayList<NotificationItem> parseCardDetails(String response) {
		try {
			String[] rawTerms = response.split("#");

			ArrayList<NotificationItem> railArray = new ArrayList<NotificationItem>();

			if (rawTerms != null && rawTerms.length > 0) {
				// Same layout as parseCardList: comma entries of body:title. A reply without a
				// payload throws here, and null is returned.
				String[] segments = rawTerms[1].split(",");

				for (int ii = 0; ii < segments.length; ii++) {
					String[] segment = segments[ii].split(":");

					NotificationItem rail = new NotificationItem();

					for (int jj = 0; jj < segment.length; jj++) {

						if (jj == 0) {
							rail.setBody(segment[0]);
						}

						if (jj == 1) {
							rail.setTitle(segment[1]);
						}

					}

					railArray.add(rail);
				}

				return railArray;
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts two colon separated numbers into the FAQ item,
	 * dropping their fractional parts.
	 * 
	 * @param response The response string to analyze.
	 * @return The FAQ item.
	 */
	public FaqItem parseRatioPair(String response) {
		try {
			
			String[] rawTerms = response.split("#");
			
			FaqItem faqItemEntity = new FaqItem();
			
			if((rawTerms != null) && (rawTerms.length > 1)) {
				// Each value is parsed as a double and cast to int, which drops the fraction
				// toward zero. Example: 12.9:-3.7 gives 12 and -3. Values outside the int range
				// clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
				String[] values = rawTerms[1].split(":");
				if (values[0] != null && values.length > 0) {
					faqItemEntity.setQuestion(Integer.toString((int) Double.parseDouble(values[0])));
				}
				// A payload with a single value throws at values[1]; the stack trace is printed
				// and null is returned.
				if (values[1] != null && values.length > 1) {
					faqItemEntity.setAnswer(Integer.toString((int) Double.parseDouble(values[1])));
				}	
			} 
			return faqItemEntity;
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Converts already exist result into corresponding model with appropriate values. 
	 * 
	 * @param response The response string to analyze.
	 * @return The reward entity hierarchy.
	 */
	public RewardEntity parseAlreadyExistResult(String response) {
		RewardEntity messageEntity = new RewardEntity();
		try {
			String[] rawData = response.split(Pattern.quote("#"));
			if (rawData.length > 1 && rawData != null && rawData[1] != null) {
				// For the exact payload AlreadyExist, ignoring case, the text before '#' is stored
				// instead of any values. Example: X#AlreadyExist stores X.
				if ("AlreadyExist".equalsIgnoreCase(rawData[1])) {
					messageEntity.setAlreadyExistResponse(rawData[0]);
				} else {
					// Otherwise the first two comma fields supply reward and bonus from the value
					// after each colon. A field without a value after its colon throws, and null
					// is returned.
					String[] messageData = rawData[1].split(Pattern.quote(","));
					if (messageData.length > 0 && messageData != null) {
						if (messageData.length > 0 && messageData[0] != null) {
							String[] messageValue = messageData[0].split(Pattern.quote(":"));
							if ((messageValue.length > 0) && (messageValue[1] != null) && (messageValue[1].length() > 0)) {
								messageEntity.setReward(messageValue[1]);
							}
						}
						if (messageData != null && messageData.length > 1 && messageData[1] != null) {
							String[] messageValue = messageData[1].split(Pattern.quote(":"));
							if ((messageValue.length > 0) && (messageValue[1] != null) && (messageValue[1].length() > 0)) {
								messageEntity.setBonus(messageValue[1]);
							}
						}
					}
				}
			}
			return messageEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Converts the value after the hash of the response string into
	 * message entity.
	 * 
	 * @param response 
	 * The response string to analyze.
	 * @return The status details hierarchy.
	 */
	public StatusMessage parseMessageOnly(String response) {
		// Created before the try, so a reply without payload returns it without a message; only an
		// exception, such as one from a null reply, gives null.
		StatusMessage message = new StatusMessage();
		try {
			
			String[] result = response.split(Pattern.quote("#"));
			if (result.length > 1 && result != null) {
				if (result[1] != null) {
					message.setMessage(result[1]);
				}
			}
			return message;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}	
	
	/**
	 * Converts Response string values to 
	 * values corresponding to coin multipliers.
	 * 
	 * @param response The response string to analyze.
	 * @return The player hand list.
	 */
	public PlayerHandList parseCoinMultiplier(String response) {
		try {
			PlayerHandList coinMultiplierEntity = new PlayerHandList();
			ArrayList<Card> coinMultiplerValues = new ArrayList<Card>();
			
			// A null reply returns an empty entity, not null.
			if(response != null) {
				
				String[] rawTerms = response.split("#");

				// A reply without a payload throws at rawTerms[1], and null is returned.
				if (rawTerms[1] != null && rawTerms.length > 0) {
					
					// Payload layout: '~' separated multiplier entries, then '@' a label field,
					// then '@' a counter field.
					String[] rawData = rawTerms[1].split(Pattern.quote("@"));
					
					if ((rawData != null) && (rawData.length > 0)) {
						
						if ((rawData.length > 0) && (rawData[0] != null)) {
							String[] terms = rawData[0].split(Pattern.quote("~"));
							
							// Declared outside the entry loop, so a key missing from one entry
							// keeps the value from the previous entry instead of resetting to
							// empty.
							String coins = "";
							String coinBnsMultiplier = "";
							String eventMultiplier = "";
							for (int i = 0; i < terms.length; i++) {
								Card coinMultiplier = new Card();
								String[] valuesArray;
								String[] rawValuesArray;
								// getKey is called with ',' for each entry and with ':' for each
								// pair. The keys coins, bnsMplr and mplr match ignoring case.
								valuesArray = CommonMethods.getKey(terms[i], ",");
								
								for (int j = 0; j < valuesArray.length; j++) {
									rawValuesArray = CommonMethods.getKey(valuesArray[j], ":");
									if ((rawValuesArray[0].equalsIgnoreCase("coins") && rawValuesArray.length > 1)) {
										coins = rawValuesArray[1];
									} else if ((rawValuesArray[0].equalsIgnoreCase("bnsMplr") && rawValuesArray.length > 1)) {
										coinBnsMultiplier = rawValuesArray[1];
									} else if ((rawValuesArray[0].equalsIgnoreCase("mplr") && rawValuesArray.length > 1)) {
										eventMultiplier = rawValuesArray[1];
									}
								}
								
								// Values go to card setters by role: coins to setRank, bnsMplr to
								// setSuit and mplr to setImageUrl.
								coinMultiplier.setRank(coins);
								coinMultiplier.setSuit(coinBnsMultiplier);
								coinMultiplier.setImageUrl(eventMultiplier);
								coinMultiplerValues.add(coinMultiplier);
							}
						}
						
						String chipsLabel = "";
						if ((rawData.length > 1) && (rawData[1] != null)) {
							String[] arrayTerms = CommonMethods.getKey(rawData[1], ":");
							// Label and counter values must be longer than one character, or they
							// stay empty. A result with fewer than two parts throws at
							// arrayTerms[1], and null is returned.
							if ((arrayTerms[1] != null) && (arrayTerms[1].length() > 1)) {
								chipsLabel = arrayTerms[1];
							}
						}
						
						String coinCounter = "";
						if ((rawData.length > 2) && (rawData[2] != null)) {
							String[] arrayTerms = CommonMethods.getKey(rawData[2], ":");
							if ((arrayTerms[1] != null) && (arrayTerms[1].length() > 1)) {
								coinCounter = arrayTerms[1];
							}
						}
						
						coinMultiplierEntity.setItems(coinMultiplerValues);
						coinMultiplierEntity.setLabel(chipsLabel);
						coinMultiplierEntity.setSubtitle(coinCounter);
					}
				}
			}
			return coinMultiplierEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Returns the value after the hash of the response string.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The message, empty for a null response.
	 */
	public String parseRawMessage(String response) {
		try {
			String message = "";
			if (response != null) {
				String[] result = response.split("#");
				// A null reply returns an empty string. A reply without a payload throws at
				// result[1], and null is returned.
				if (result != null && result.length > 0) {
					message = result[1];
				}
			}
			return message;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Reads the first colon separated value of the response payload;
	 * the value is not used.
	 * 
	 * @param response The response string to analyze.
	 */
	public void parseEmptyMessage(String response) {
		try {
			String[] rawData = response.split("#");
			String[] messageValue = null;
			if ((rawData != null) && (rawData[1] != null)
					&& (!"".equalsIgnoreCase(rawData[1])) && (rawData.length > 1)) {
				messageValue = rawData[1].split(":");
				if ((messageValue != null) && (messageValue.length > 0)
						&& (messageValue[0] != null)
						&& "".equalsIgnoreCase(messageValue[0])) {
					String messages = messageValue[0];
				}
			}
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	/**
	 * Converts Response string values for count list into 
	 * corresponding model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The name parts hierarchy.
	 */
	public ArrayList<NameParts> parseCountList(String response) {
		try {
			ArrayList<NameParts> countList = new ArrayList<NameParts>();
			
			String[] rawTerms = response.split("#");
					
			if(rawTerms != null && rawTerms.length > 1) {
				// Entries are '$' separated, with up to four colon parts: prefix, the onError
				// value, suffix and the onCleared value. Example: a:b:c fills the first three.
				String[] remoteList = rawTerms[1].split(Pattern.quote("$"));
				if(remoteList != null && remoteList.length > 0) {
					for(int i = 0; i < remoteList.length; i++) {
						NameParts listEntry = new NameParts();
						String[] details = remoteList[i].split(":");
						if((details.length > 0) && (details[0] != null)) {
							listEntry.setPrefix(details[0]);
						}
						if((details.length > 1) && (details[1] != null)) {
							listEntry.onError(details[1]);
						}
						if((details.length > 2) && (details[2] != null)) {
							listEntry.setSuffix(details[2]);
						}
						if((details.length > 3) && (details[3] != null)) {
							listEntry.onCleared(details[3]);
						}
						countList.add(listEntry);
					}
				}
			}
			// An empty list when there is no payload; null only after an exception.
			return countList;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values 
	 * corresponding to ratio list into model entity.
	 * 
	 * @param response The response string to analyze.
	 * @return The FAQ item hierarchy.
	 */
	public FaqItem parseRatioList(String response) {
		try {
			FaqItem rRatioList = new FaqItem();
			String[] rawData = response.split("#");
			if (rawData != null && rawData.length > 1) {
				// Unlike parseRatioPair, the values are kept as text with no numeric conversion. A
				// payload with one value throws at ratioPairs[1], and null is returned.
				String[] ratioPairs = rawData[1].split(":");
				if (ratioPairs[0] != null && ratioPairs.length > 0) {
					rRatioList.setQuestion(ratioPairs[0]);
				}
				if (ratioPairs[1] != null && ratioPairs.length > 1) {
					rRatioList.setAnswer(ratioPairs[1]);
				}
			}
			return rRatioList;
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Converts response string values into 
	 * key value POJO models, keeping only those flagged true.
	 * 
	 * @param response The response string to analyze.
	 * @return The key value pair hierarchy.
	 */
	public ArrayList<KeyValuePair> parseBooleanItems(String response) {
		
		ArrayList<KeyValuePair> booleanPairs = new ArrayList<KeyValuePair>();
		
		try {
			String[] rawData = response.split("#");

			if ((rawData != null) && (rawData.length > 1)) {
				String[] allData = rawData[1].split(",");
				if ((allData != null) && (allData.length > 0)) {
					for (int i = 0; i < allData.length; i++) {
						KeyValuePair typeBucket = new KeyValuePair();
						// Each comma field is name:flag. The name goes to setValue and the flag to
						// setKey, so getKey returns the flag. Example: sound:true is kept and
						// music:false is dropped.
						String[] parsedData = ResponseParser.splitBy(allData[i], ":");
						typeBucket.setValue(parsedData[0]);
						// A field without a value after its colon throws here; the catch prints
						// it, and the list holds only the fields before it.
						typeBucket.setKey(parsedData[1]);
						if ("true".equalsIgnoreCase(typeBucket.getKey())) {
							booleanPairs.add(typeBucket);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The list is created before the try, so the result is never null.
		return booleanPairs;
	}
	
	/**
	 * Converts Response string values to
	 * corresponding chips value and coins value.
	 * 
	 * @param response The response string to analyze.
	 * @return The chip coin collection.
	 */
	public String[] parseChipCoinValues(String response) {
		// Slot zero holds vbchs and slot one vbcns. A missing key leaves its slot null, so callers
		// must check each element, not only the array.
		String[] dValueArray = new String[2];
		if (response != null) {
			try {
				String[] rawTerms = response.split("#");

				if ((rawTerms != null) && (rawTerms.length > 1)) {
					String[] segments = rawTerms[1].split(",");

					for (int ii = 0; ii < segments.length; ii++) {
						String[] terms = CommonMethods.getKey(segments[ii], ":");

						// Keys match ignoring case and a repeated key keeps its last value. A null
						// reply returns the array with both slots null.
						if (terms[0].equalsIgnoreCase("vbchs")) {
							if (terms.length > 1) {
								dValueArray[0] = terms[1];
							}
						} else if (terms[0].equalsIgnoreCase("vbcns")) {
							if (terms.length > 1) {
								dValueArray[1] = terms[1];
							}
						}
					}
				}
			} catch (OutOfMemoryError err) {
				CommonMethods.displayStackTrace(err);
			} catch (Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
		return dValueArray;
	}
	
	/**
	 * Converts comma separated response values into a string list.
	 * 
	 * @param response The response string to analyze.
	 * @return The String list hierarchy.
	 */
	public ArrayList<String> parseStringList(String response) {
		ArrayList<String> results = null;
		try {
			results = new ArrayList<String>();
			String[] rawData = response.split("#");
			// A reply without a payload throws at rawData[1]; the catch below then returns the
			// empty list, and only an OutOfMemoryError gives null.
			if (rawData != null && rawData.length > 0) {
				String[] rawValues = rawData[1].split(",");
				if (rawValues != null && rawValues.length > 0) {
					for (int i = 0; i < rawValues.length; i++) {
						// Values are kept verbatim, including empty values from doubled commas,
						// but trailing empty values are dropped by split.
						results.add(rawValues[i]);
					}
					return results;
				}
			}
			return results;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
			return null;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
			return results;
		}
	}
	
	/**
	 * Converts Response string values to
	 * corresponding record related to chip and coin.
	 * 
	 * @param response The response string to analyze.
	 * @return The Postal Address hierarchy.
	 */
	public PostalAddress parseChipCoinRecord(String response) {
		// No try block: a null reply, or one without a payload, throws to the caller.
		String payload = response.split("#")[1];
		
		PostalAddress addressDetailsEntity = new PostalAddress();
			// The payload is party:chips:coins; a payload without a colon returns an empty entity.
			if (payload != null && payload.length() > 0 && payload.contains(":")) {
				String[] rawPayloadTerms = payload.split(":");
				String partyTye = "";
				String flowType = "";
				String surPlusChips = "";
				String surPlusCoins = "";

				if ((rawPayloadTerms != null) && (rawPayloadTerms.length > 0))

				{
					if ((rawPayloadTerms.length > 0)
							&& (rawPayloadTerms[0] != null)
							&& (rawPayloadTerms[0].length() > 0))
						partyTye = rawPayloadTerms[0];

					if ((rawPayloadTerms.length > 1)
							&& (rawPayloadTerms[1] != null)
							&& (rawPayloadTerms[1].length() > 0))
						surPlusChips = rawPayloadTerms[1];
					else {
						// A missing or empty chips or coins value defaults to 0, so the numeric
						// tests below never parse empty text.
						surPlusChips = "0";
					}

					if ((rawPayloadTerms.length > 2)
							&& (rawPayloadTerms[2] != null)
							&& (rawPayloadTerms[2].length() > 0))
						surPlusCoins = rawPayloadTerms[2];
					else {
						surPlusCoins = "0";
					}

					// The flow type is chip when chips exceed zero and coin when coins do. If both
					// do, coin wins because its test runs last; if neither does, it stays empty.
					// Example: p:10:0 gives chip and p:10:5 gives coin. A non-numeric value throws
					// to the caller.
					if ((surPlusChips != null) && (surPlusChips.length() > 0)
							&& (Double.parseDouble(surPlusChips) > 0))
						flowType = "chip";

					if ((surPlusCoins != null) && (surPlusCoins.length() > 0)
							&& (Double.parseDouble(surPlusCoins) > 0))
						flowType = "coin";

					// Values go to address setters: chips to setCity, coins to setPostcode, party
					// to setLine1 and flow type to setLine2.
					addressDetailsEntity.setCity(surPlusChips);

					addressDetailsEntity.setPostcode(surPlusCoins);

					addressDetailsEntity.setLine1(partyTye);

					addressDetailsEntity.setLine2(flowType);

				}
			}
		return addressDetailsEntity;
	}
	
	/**
	 * Converts Response string values to
	 * corresponding video ad info.
	 * 
	 * @param response The response string to analyze.
	 * @return The video info hierarchies list.
	 */
	public  ArrayList<VideoAdDetails> parseAdVideoList(String response) {
		ArrayList<VideoAdDetails> remoteAdvert = null;
		String[] rawTerms = null;
		if(response != null) {
			rawTerms = response.split("#");
		}
		// A list is returned in every case: empty when the reply is null, has no payload, or holds
		// only one '$' entry.
		remoteAdvert = new ArrayList<VideoAdDetails>();
		if(rawTerms != null && rawTerms.length > 1) {
			rawTerms = rawTerms[1].split(Pattern.quote("$"));
		}
		if(rawTerms != null && rawTerms.length > 1) {
			try {
				// These values persist across entries, so an entry with a missing or empty part
				// reuses the value from the previous entry.
				String productFlag = "";
				String adTitle = "";
				String adDescription = "";
				String imageUrl = "";
				String callToAction = "";
				String videoUrl = "";
				
				for(int i = 0; i < rawTerms.length; i++) {
				String[] segments = rawTerms[i].split("~");
						VideoAdDetails adDetails = new VideoAdDetails();
							// Entries with fewer than two '~' parts are still added, with default
							// values.
							if((segments != null) && (segments.length  > 1)) {
								for (int jj = 0; jj < segments.length; jj++) {
									// Parts by position: enabled flag, title, description, image
									// url, video url and call-to-action label.
									if((jj == 0) && (segments[0] != null) && (! "".equalsIgnoreCase(segments[0]))) {
										productFlag = segments[0];
									}
									if((jj == 1) && (segments[1] != null) && (! "".equalsIgnoreCase(segments[1]))) {
										adTitle = segments[1];
									}
									if((jj == 2) && (segments[2] != null) && (! "".equalsIgnoreCase(segments[2]))) {
										adDescription = segments[2];
									}
									if((jj == 3) && (segments[3] != null) && (! "".equalsIgnoreCase(segments[3]))) {
										imageUrl = segments[3];
									}
									if((jj == 4) && (segments[4] != null) && (! "".equalsIgnoreCase(segments[4]))) {
										videoUrl = segments[4];
									}
									if((jj == 5) && (segments[5] != null) && (! "".equalsIgnoreCase(segments[5]))) {
										callToAction = segments[5];
									}
								}
							// Enabled only for the text true, ignoring case.
							if ("true".equalsIgnoreCase(productFlag)){
								adDetails.setEnabled(true);
							} else {
								adDetails.setEnabled(false);
							}
							adDetails.setTitle(adTitle);
							adDetails.setDescription(adDescription);
							adDetails.setImageUrl(imageUrl);
							adDetails.setVideoUrl(videoUrl);
							adDetails.setCtaLabel(callToAction);
							
						}
						remoteAdvert.add(adDetails);
				}
			} catch(OutOfMemoryError err) {
				CommonMethods.displayStackTrace(err);
			} catch(Exception e) {
				CommonMethods.displayStackTrace(e);
			}
		}
		return remoteAdvert;
	}
	
	/**
	 * Converts Response string values to 
	 * values corresponding to amateur or global bonus information.
	 * 
	 * @param response The response string to analyze.
	 * @return The bonus information.
	 */
	public ProductVariant parseBonusInfo(String response) {
		try {
			String offer = "";
			ProductVariant bonusEntity = new ProductVariant();

			if (response != null && response.length() > 0) {
				// The source is chosen from the reply prefix; any other prefix leaves it empty.
				if (response.startsWith("ALBBonus#")) {
					offer = "Amateur";
				} else if (response.startsWith("GLBBonus#")) {
					offer = "Global";
				}
			}
			bonusEntity.setBrand(offer);

			// A null reply throws here, and null is returned.
			String[] rawTerms = response.split(Pattern.quote("#"));

			if (rawTerms != null && rawTerms.length > 1 && rawTerms[1] != null && rawTerms[1].length() > 0
					&& rawTerms[1].contains(":")) {
				// Up to four colon parts by position: size, the onClosed value, model and color;
				// empty parts are skipped. Example: 1:2::4 sets size 1, onClosed 2 and color 4.
				String[] bonus = rawTerms[1].split(Pattern.quote(":"));
				if (bonus != null && bonus.length > 0 && bonus[0].length() > 0) {
					bonusEntity.setSize(bonus[0]);
				}
				if (bonus != null && bonus.length > 1 && bonus[1].length() > 0) {
					bonusEntity.onClosed(bonus[1]);
				}
				if (bonus != null && bonus.length > 2 && bonus[2].length() > 0) {
					bonusEntity.setModel(bonus[2]);
				}
				if (bonus != null && bonus.length > 3 && bonus[3].length() > 0) {
					bonusEntity.setColor(bonus[3]);
				}
			}
			return bonusEntity;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values to 
	 * values corresponding to the global, amateur or friends leaderboard.
	 * 
	 * @param response The response string to analyze.
	 * @return The table details.
	 */
	public ChoiceGroup parseTableInfo(String response) {
		try {
			ChoiceGroup leaderBoard = new ChoiceGroup();

			String selectedBoard = " ";
			
			if(response != null && response.length() > 0) {
				// The board comes from the prefix: LBA#DLB gives global, LBA#ALB amateur and
				// LBA#FLB friends.
				if(response.startsWith("LBA#DLB")) {
					selectedBoard = "global";
				} else if(response.startsWith("LBA#ALB")) {
					selectedBoard = "amateur";
				} else if(response.startsWith("LBA#FLB")) {
					selectedBoard = "friends";
				}
			} 
			
			leaderBoard.setCode(selectedBoard);
			
			String[] rawData = response.split("#");

			if (rawData != null && rawData.length > 1 && rawData[1] != null) {
				String payload = rawData[1];

				if (!"".equals(payload.trim())) {
					
					// Payload layout: board tag, '@', then '*' separated parts holding the users
					// with the own entry, a list of three numbers, and a label with a '~' suffix.
					String[] leaderBoardData = payload
							.split(Pattern.quote("@"));
					
					String[] leaderFans = null;
					
					if(leaderBoardData.length > 1 && leaderBoardData[1] != null) {
						leaderFans = leaderBoardData[1]
								.split(Pattern.quote("*"));
					}
					
					if(leaderFans[1] != null && leaderFans[1].length() > 0) {
						String[] leaderValues;
						if(leaderFans[1].length() > 0 && leaderFans[1] != null) {
							// Each of the first three numbers is parsed as an integer and written
							// back in plain form; for example, 007 becomes 7. A non-integer
							// throws, and the call returns null.
							leaderValues = leaderFans[1].split(Pattern
								.quote(":"));
						
							if(leaderValues.length >= 0 && leaderValues[0] != null) {
								leaderValues[0] = "" + Integer.parseInt(leaderValues[0]);
							}
							
							if(leaderValues.length >= 1 && leaderValues[1] != null) {
								leaderValues[1] = "" + Integer.parseInt(leaderValues[1]);
							}
							
							if(leaderValues.length >= 2 && leaderValues[2] != null) {
								leaderValues[2] = "" + Integer.parseInt(leaderValues[2]);
							}
						} else {
							leaderValues = null;
						}
					
						leaderBoard.setTokens(leaderValues);
					}
					
					if(leaderFans[2] != null && leaderFans[2].length() > 0) {
						// Only the text before the first '~' becomes the label.
						leaderBoard.setLabel(leaderFans[2].split("~")[0]);
					}
					
					if(leaderFans[1].length() > 1 && leaderFans[1] != null) {
						
						String opponentData = leaderFans[0];
						
						// The first '*' part holds the comma users list, '-', and then the own
						// entry, with an optional '%' suffix that is cut off.
						String userDetails[] = opponentData.split("-");
						
						if(userDetails[0].length() > 1 && userDetails[0] != null) {
							String otherUsers[] = userDetails[0].split(",");
							
							// Own rank, name, level and other values
							String userSelf[] = userDetails[1].split("%")[0].split(":");
							
							ItemDetails selectedItem = new ItemDetails();
							
							// Each pass sets the same positions, so the result equals a single
							// pass; nothing is set when the own entry has only one part.
							for(int i = 0; i < userSelf.length; i++) {
								
								if(userSelf.length > 1 && userSelf[1] != null) {
									
									if (userSelf.length > 0
											&& userSelf[0] != null) {
										// This layout has no notes field, so amount, ignoreLabel
										// and title sit at positions four, six and seven, rather
										// than six, seven and eight as in parseLeaderboard. The
										// rank must be an integer, or the call returns null.
										selectedItem.setSortIndex(Integer.parseInt(userSelf[0]));
									}

									if (userSelf.length > 1
											&& userSelf[1] != null) {
										selectedItem.setIcon(userSelf[1]);
									}

									if (userSelf.length > 2
											&& userSelf[2] != null) {
										selectedItem.setColor(userSelf[2]);
									}

									if (userSelf.length > 3
											&& userSelf[3] != null) {
										selectedItem.setCode(userSelf[3]);
									}

									if (userSelf.length > 4
											&& userSelf[4] != null) {
										selectedItem.setAmount(userSelf[4]);
									}

									if (userSelf.length > 5
											&& userSelf[5] != null) {
										selectedItem.setBadge(userSelf[5]);
									}

									if (userSelf.length > 6
											&& userSelf[6] != null) {
										selectedItem.ignoreLabel(userSelf[6]);
									}

									if (userSelf.length > 7
											&& userSelf[7] != null) {
										selectedItem.setTitle(userSelf[7]);
									}
								}
							}
							
							leaderBoard.setSelected(selectedItem);
							
							// Detailed opponent information
							ArrayList<ItemDetails> detailsList = new ArrayList<ItemDetails>();	
							// Other users are listed unless the reply starts with a no-data marker
							// for its board.
							if(otherUsers.length >= 0 && otherUsers[0] != null && !response.startsWith("LBA#DLB@NO_LB")
									&& !response.startsWith("LBA#ALB@NO_ALB") && !response.startsWith("LBA#FLB@NO_FLB")) {
								
								for(int i = 0; i < otherUsers.length; i++) {
									if(! "".equals(otherUsers[i])) {
										// Other users use the same positions as the own entry,
										// except that one and two go to subtitle and detail.
										String[] userDetailsItem = CommonMethods.stringSplitter(otherUsers[i], ":");
										
										ItemDetails userDetailsValueItem = new ItemDetails();
										
										if(userDetailsItem != null) {
											
											if(userDetailsItem.length > 0 && userDetailsItem[0] != null) {
												userDetailsValueItem.setSortIndex(Integer.parseInt(userDetailsItem[0]));
											}
											
											if(userDetailsItem.length > 1 && userDetailsItem[1] != null) {
												userDetailsValueItem.setSubtitle(userDetailsItem[1]);
											}
											
											if(userDetailsItem.length > 2 && userDetailsItem[2] != null) {
												userDetailsValueItem.setDetail(userDetailsItem[2]);
											}
											
											if(userDetailsItem.length > 3 && userDetailsItem[3] != null) {
												userDetailsValueItem.setCode(userDetailsItem[3]);
											}
											
											if(userDetailsItem.length > 4 && userDetailsItem[4] != null) {
												userDetailsValueItem.setAmount(userDetailsItem[4]);
											}
											
											if(userDetailsItem.length > 5 && userDetailsItem[5] != null) {
												userDetailsValueItem.setBadge(userDetailsItem[5]);
											}
											
											if(userDetailsItem.length > 6 && userDetailsItem[6] != null) {
												userDetailsValueItem.ignoreLabel(userDetailsItem[6]);
											}
											
											if(userDetailsItem.length > 7 && userDetailsItem[7] != null) {
												userDetailsValueItem.setTitle(userDetailsItem[7]);
											}
											
											detailsList.add(userDetailsValueItem);
										}
									}
								}
								if(detailsList.size() > 0) {
									leaderBoard.setItems(detailsList);
								}
							}
						}
					}
				}
			}
			return leaderBoard;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Converts the amateur or global leaderboard end response into
	 * message entity.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The message pair hierarchy.
	 */
	public TitleMessagePair parseEndBonus(String response) {
		try {
			TitleMessagePair endBalance = new TitleMessagePair();
			
			String selectButton = " ";
			
			if(response != null && response.length() > 0) {
				// Amateur or global is chosen from the prefix and stored through setMessage, while
				// the payload goes to setTitle.
				if(response.startsWith("ALBEnd#")) {
					selectButton = "amateur";
				} else if(response.startsWith("GLBEnd#")) {
					selectButton = "global";
				}
			} 
			
			endBalance.setMessage(selectButton);
			
			String[] result = response.split(Pattern.quote("#"));
			if (result.length > 0 && result != null) {
				// A reply ending at '#' throws at result[1], and null is returned.
				endBalance.setTitle(result[1]);
			}
			
			return endBalance;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}	
	
	/**
	 * Converts Response string values to 
	 * values corresponding to leaderboard winners.
	 * 
	 * @param response The response string to analyze.
	 * @return The winner entity.
	 */
	public ProductVariant parseWinnerInfo(String response) {
		try {
			String offer = "";

			ProductVariant winnerEntity = new ProductVariant();

			if (response != null && response.length() > 0) {
				// LBWinner# maps to Global and ALBWinner# to Amateur; other prefixes leave the
				// brand empty.
				if (response.startsWith("LBWinner#")) {
					offer = "Global";
				} else if (response.startsWith("ALBWinner#")) {
					offer = "Amateur";
				}
			}

			winnerEntity.setBrand(offer);

			String[] rawData = response.split("#");
			if (rawData != null && rawData.length > 1 && rawData[1] != null) {
				String[] rawTerms = rawData[1].split(",");

				// The first four comma fields are read by position, with the expected keys pn, ch,
				// co and rank passed to getKeyValue. They fill onTagAdded, model, color and size,
				// and further fields are ignored.
				for (int j = 0; j < rawTerms.length; j++) {
					if(j == 0){
						winnerEntity.onTagAdded(CommonMethods.getKeyValue(rawTerms[0], ":", "pn"));
					} 
					
					if(j == 1){
						winnerEntity.setModel(CommonMethods.getKeyValue(rawTerms[1], ":", "ch"));
					} 
					
					if(j == 2){
						winnerEntity.setColor(CommonMethods.getKeyValue(rawTerms[2], ":", "co"));
					} 
					
					if(j == 3){
						winnerEntity.setSize(CommonMethods.getKeyValue(rawTerms[3], ":", "rank"));
					}

				}

			}
			return winnerEntity;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Wraps the received response into the server message model.
	 * 
	 * @param response
	 * The response string to analyze.
	 * @return The model.
	 */
	public ServerMessage parseUrl(String response) {
		try {
			// The whole reply, prefix included, goes unchanged to the ServerMessage constructor;
			// null is returned only if that constructor throws.
			ServerMessage card = new ServerMessage(response);
			return card;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts formatted string values into card models for level
	 * information, then applies the ante values per group.
	 * 
	 * @param response The response string to analyze.
	 * @return The card info hierarchies with group.
	 */
	public ArrayList<CardInfo> parseLevelList(String response) {
		try {
			ArrayList<CardInfo> cards = new ArrayList<CardInfo>();

			String[] rawData = response.split("#");

			if (rawData.length > 1 && rawData[1] != null) {
				// The payload has two '*' parts: comma separated level cards, then '~' separated
				// ante settings that are applied to those cards.
				String[] rawEntries = rawData[1].split(Pattern.quote("*"));
				String[] oddRawEntries = rawEntries[0].split(",");

				if (oddRawEntries.length > 0) {
					// These values are declared outside the card loop, so a card whose value lacks
					// '@', or lacks one side of it, reuses the previous card's value.
					String heading = "";
					String currentLevelCode = "";
					String currentLevelPercentage = "";
					String nextLevel = "";
					String nextLevelCode = "";
					String currentLevelProgress = "";
					String progressCode = "";
					String bonusChips = "";
					String bonusPercentage = "";
					String levelCode = "";
					String levelPercentage = "";

					for (int j = 0; j < oddRawEntries.length; j++) {

						CardInfo card = new CardInfo();

						// Each card's fields are '$' separated key:value pairs. A card with a
						// single field is still added, but empty.
						String[] rawTerms = CommonMethods.stringSplitter(oddRawEntries[j],Pattern.quote("$"));

						if (rawTerms.length > 1) {

							for (int i = 0; i < rawTerms.length; i++) {

								String terms = rawTerms[i];

								if (terms != null && terms.length() > 0) {

									String[] levels = terms.split(":");

									if (levels[0].equalsIgnoreCase("Lg")) {
										card.setTitle(levels[1]);
									}

									if (levels[0].equalsIgnoreCase("HB")) {
										heading = levels[1];
										// Paired values use '@'. Example: HB:3@40 passes 3 to
										// ignoreDescription and 40 to ignoreCode.
										if (heading.contains("@")) {
											String[] currentLevel = heading
													.split(Pattern.quote("@"));

											if (currentLevel.length > 0) {
												currentLevelCode = currentLevel[0];
											}

											if (currentLevel.length > 1) {
												currentLevelPercentage = currentLevel[1];
											}
										}
										card.ignoreDescription(currentLevelCode);
										card.ignoreCode(currentLevelPercentage);

									}

									if (levels[0].equalsIgnoreCase("PB")) {
										card.setSubtitle(levels[1]);
									}

									if (levels[0].equalsIgnoreCase("LeRefCps")) {
										nextLevel = levels[1];
										if (nextLevel.contains("@")) {
											String[] nextLevelValues = nextLevel
													.split(Pattern.quote("@"));
											if (nextLevelValues.length > 0) {
												nextLevelCode = nextLevelValues[0];
											}

											if (nextLevelValues.length > 1) {
												currentLevelProgress = nextLevelValues[1];
											}

										}
										card.setImageUrl(nextLevelCode);
										card.ignoreHeader(currentLevelProgress);
									}

									if (levels[0].equalsIgnoreCase("LgUpCps")) {
										progressCode = levels[1];
										if (progressCode.contains("@")) {
											String[] progressDetails = progressCode
													.split(Pattern.quote("@"));

											if (progressDetails.length > 0) {
												bonusChips = progressDetails[0];
											}

											if (progressDetails.length > 1) {
												bonusPercentage = progressDetails[1];
											}
										}
										card.setDescription(bonusChips);
										card.setCode(bonusPercentage);
									}

									if (levels[0].equalsIgnoreCase("LvUpCps")) {
										String levelUpValue = levels[1];
										if (levelUpValue.contains("@")) {
											String[] currentLevelInfo = levelUpValue
													.split(Pattern.quote("@"));
											if (currentLevelInfo.length > 0) {
												levelCode = currentLevelInfo[0];
											}
											if (currentLevelInfo.length > 1) {
												levelPercentage = currentLevelInfo[1];
											}
										}
										card.setStatus(levelCode);
										card.setHint(levelPercentage);                         
									}

									if (levels[0].equalsIgnoreCase("FLe")) {
										card.setLabel(levels[1]);
									}

									if (levels[0].equalsIgnoreCase("ToLe")) {
										card.setType(levels[1]);
									}

									if (levels[0].equalsIgnoreCase("FB")) {
										card.setFooter(levels[1]);
									}
								}
							}
						}
						cards.add(card);
					}
				}
				// Ante settings follow the first '~' of the second part; each comma entry holds
				// '$' separated Lg and Ante fields.
				if (rawEntries.length > 1) {
					String[] details = rawEntries[1].split(Pattern
							.quote("~"));
					if (details.length > 1) {
						String[] rawSets = details[1].split(",");
						if (rawSets.length > 0) {
							for (int i = 0; i < rawSets.length; i++) {
								String[] rawTerms = CommonMethods.stringSplitter(
										rawSets[i], Pattern.quote("$"));
								if (rawTerms.length > 1) {
									CardInfo card = null;
									for (int ii = 0; ii < rawTerms.length; ii++) {
										if (rawTerms != null
												&& rawTerms[ii].length() > 0) {
											String[] entries = rawTerms[ii]
													.split(":");
											if (entries[0]
													.equalsIgnoreCase("Lg")) {
												String group = entries[1];
												// findLrdByName receives the Lg value and the cards
												// list. The Ante field must come after Lg in its
												// entry, because card is null until Lg is read, and
												// an earlier Ante throws and returns null.
												card = PpInfoAckHandler.getInstance()
														.findLrdByName(group, cards);
											}
											if (entries[0]
													.equalsIgnoreCase("Ante")) {
												card.setHeader(entries[1]);
											}
										}
									}
								}
							}
						}

					}
				}
			}
			return cards;
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}

	/**
	 * Converts Response string values to
	 * request status entity.
	 * 
	 * @param response The response string to analyze.
	 * @param receivedFrom The sent from value.
	 * @return The profile entity, or null if the payload has no colon.
	 */
	public ProfileEntity parseRequestStatus(String response, String receivedFrom) {
		try {
			// A reply without a payload throws here, and null is returned.
			String body = response.split("#")[1];
			ProfileEntity requestStatusEntity = new ProfileEntity();
			if (body != null && body.length() > 0 && body.contains(":")) {
				String[] allKeyValue = body.split(":");
				// Values are set only for a success reply; any other first part returns an empty
				// entity.
				if (allKeyValue != null && allKeyValue.length > 0 && "success".equalsIgnoreCase(allKeyValue[0])) {
					// The literal text null counts as absent. The second part goes to the
					// requester name when receivedFrom is yes, ignoring case, and to the username
					// otherwise.
					if ((allKeyValue != null) && (allKeyValue.length > 1) && ! ("null".equalsIgnoreCase(allKeyValue[1]))) {
						String usernameValue = allKeyValue[1];
						if ("yes".equalsIgnoreCase(receivedFrom)) {
							requestStatusEntity.setRequesterName(usernameValue);
						} else {
							requestStatusEntity.setUsername(usernameValue);
						}
					}
					if (allKeyValue.length > 2 && allKeyValue[2] != null && !"null".equalsIgnoreCase(allKeyValue[2])) {
						requestStatusEntity.setDetail(allKeyValue[2]);
					}
				}
				// Returned only when the payload contains a colon; a payload without one returns
				// null, just as a failed parse does.
				return requestStatusEntity;
			}
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
		
	/**
	 * Splits with the delimiter as a regular expression, not as literal text, so metacharacters
	 * such as '$' or '*' need Pattern.quote. Trailing empty strings are dropped, and a null input
	 * throws.
	 */
	public static String[] splitBy(String stringToSplit, String delimiter) { 
			String[] tokenArray = stringToSplit.split(delimiter);
		return tokenArray;
	}

	/**
	 * Returns the tables whose setFirstName value, filled from the GT key in parseTeenpattiTables,
	 * equals gameCode ignoring case; the input list is not changed. A table with a null first name
	 * throws, and null is returned.
	 */
	public  ArrayList<PersonalDetails> filterByGame (ArrayList<PersonalDetails> allTables,String gameCode){
		try {
			ArrayList<PersonalDetails> filteredTableList = new ArrayList<PersonalDetails>();
			for(int i = 0; i < allTables.size(); i++){
				PersonalDetails tabValue = allTables.get(i);
				if(tabValue.getFirstName().equalsIgnoreCase(gameCode)){
					filteredTableList.add(tabValue);
				}	 
			}
			return filteredTableList;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
	
	/**
	 * Converts Response string values to 
	 * values corresponding to win loss results.
	 * 
	 * @param response The response string to analyze.
	 * @return The entry groups.
	 */
	public EntryGroups parseWinLossResults(String response) {
		try {
			
			EntryGroups entitiesParsed = new EntryGroups();
			ArrayList<SummaryItem> winLossDetails = new ArrayList<SummaryItem>();
			
			String[] rawData = response.split("#");
			// A reply without a payload throws at rawData[1], and null is returned.
			if(rawData != null && rawData.length > 0) {
				// Groups are '$' separated; each is a result type, '~', and a comma list of
				// title:detail pairs. Example: Win~a:1,b:2$Lost~c:3.
				String[] entityBucket = rawData[1].split(Pattern.quote("$"));
				
				if(entityBucket != null && entityBucket.length > 0) {
					
					String  resultType = "";
					
					for(int i = 0; i < entityBucket.length; i++) {
						
						String[] rawTerms = entityBucket[i].split(Pattern.quote("~"));
						
						if(rawTerms != null && rawTerms.length > 0) {
							resultType = rawTerms[0];
						}
						
						// A group with no '~' list contributes nothing.
						if(rawTerms.length > 1 && rawTerms[1] != null) {
							String[] remoteDetails = rawTerms[1].split(",");
							if(remoteDetails != null && remoteDetails.length > 0) {
								for(int jj = 0; jj < remoteDetails.length; jj++) {
									SummaryItem summaryItem = new SummaryItem();
									// Every item records its group's result type as its code.
									summaryItem.setCode(resultType);
									String[] details = remoteDetails[jj].split(":");
									for(int ii = 0; ii < details.length; ii++) {
										if(ii == 0) {
											summaryItem.setTitle(details[0]);
										}
										if(ii == 1) {
											summaryItem.setDetail(details[1]);
										}
									}
									winLossDetails.add(summaryItem);
								}
								// Win goes to setApproved, Lost to setArchived, SideShowWon to
								// setRejected and SideShowLost to setPending, each followed by a
								// fresh list. Items of any other type are not stored on their own;
								// they carry over into the next matching group's list.
								if((rawTerms[0] != null) && ("Win".equalsIgnoreCase(rawTerms[0]))) {
									entitiesParsed.setApproved(winLossDetails);
									winLossDetails = new ArrayList<SummaryItem>();
								}
								if((rawTerms[0] != null) && ("Lost".equalsIgnoreCase(rawTerms[0]))) {
									entitiesParsed.setArchived(winLossDetails);
									winLossDetails = new ArrayList<SummaryItem>();
								}
								if((rawTerms[0] != null) && ("SideShowWon".equalsIgnoreCase(rawTerms[0]))) {
									entitiesParsed.setRejected(winLossDetails);
									winLossDetails = new ArrayList<SummaryItem>();
								}
								if((rawTerms[0] != null) && ("SideShowLost".equalsIgnoreCase(rawTerms[0]))) {
									entitiesParsed.setPending(winLossDetails);
									winLossDetails = new ArrayList<SummaryItem>();
								}
							} 
						} 
					}
					
				}
			}
			return entitiesParsed;
		} catch (OutOfMemoryError err) {
			CommonMethods.displayStackTrace(err);
		} catch (Exception e) {
			CommonMethods.displayStackTrace(e);
		}
		return null;
	}
}
