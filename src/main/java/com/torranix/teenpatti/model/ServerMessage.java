/*
 * Parses one server text message into fields inside the constructor. The section after the first
 * '#' is cut at '*' into entries, and each entry is routed by its leading prefix. Some entries
 * fill this object's fields; others push values into app-wide singletons, preferences or the main
 * activity's status text. Entries with unknown prefixes are skipped, and a later entry of the same
 * kind overwrites an earlier one. Parsing happens only at construction, so setters called later
 * change fields without re-reading the raw text, and several getters expose fields under different
 * names.
 */
package com.torranix.teenpatti.model;

import com.torranix.teenpatti.MainActivity;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Preferences.AppPrefsUtils;
import com.torranix.teenpatti.message.handlers.AdOrderHandler;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ServerMessage {
    /**
     * Starts empty and stays so unless a "sid:" entry carries a value.
     */
    private String sessionId="";
    /**
     * Starts as an empty list, so getTables is non-null even when no "Teenpatti@" entry arrives. A
     * later such entry replaces the whole list rather than adding to it.
     */
    private ArrayList<PersonalDetails> tables = new ArrayList<PersonalDetails>();
    /**
     * Stays null unless an "sd@" entry with an argument is parsed.
     */
    private ConfigEntry serverInfo;
    private String rawMessage;
    private String sortOrder;
    /**
     * minSlot is returned by getBetLimits and maxSlot by getPayouts.
     */
    private String minSlot;
    private String maxSlot;
    private EventSchedule seedData;
    private String dealerSkip;
    private boolean betUpgrade;
    private boolean registerToTable;
    private boolean ftueTooltip;
    private String dealerGame;
    /**
     * Stays 0 when no "lbtimer:" entry arrives or when its value fails to parse as an int.
     */
    private int leaderboardTimer;


    // The part after '#' holds '*'-separated entries, each recognised by its prefix.
    public ServerMessage(String message) {
        // A null or empty message leaves every field at its default: an empty session id, an empty
        // table list, and nulls, false and 0 for the rest. Only the segment between the first and
        // second '#' is read. For "x#sid:7*s_order:2#y" the entries are "sid:7" and "s_order:2",
        // and "y" is ignored.
        rawMessage = message;
        if (rawMessage != null && rawMessage.length() > 0) {
            String[] args = message.split("#");
            if (args != null && args.length > 1 && args[1] != null && args[1].length() > 0) {
                // Pattern.quote is needed because '*' is a regex quantifier; an unquoted split
                // would throw PatternSyntaxException.
                String[] command = args[1].split(Pattern.quote("*"));
                if (command != null && command.length > 0) {
                   for (int i = 0; i < command.length; i++) {
                        // The branches are tested in order and the first matching prefix wins, so
                        // an entry that matches an earlier prefix never reaches a later branch.
                        if (command[i].startsWith("sid:")) {
                            // Only the text between the first and second ':' is kept, so "sid:a:b"
                            // yields the id "a".
                            String[] session = command[i].split(":");
                            if (session != null && session.length > 1) {
                                setSessionId(session[1]);
                            }
                        } else if (command[i].startsWith("Teenpatti@")) {
                            // Only the part between the first and second '@' is used. Each
                            // '$'-separated record becomes one PersonalDetails, and each of its
                            // ','-separated "KEY:value" items is matched against fixed keys,
                            // ignoring case.
                            String[] commandArgs = command[i].split("@");
                            if (commandArgs != null && commandArgs.length > 1) {
                                String[] tableDetailsStr = commandArgs[1].split(Pattern.quote("$"));
                                ArrayList<PersonalDetails> tableDetails = new ArrayList<PersonalDetails>();
                                // Example: "Teenpatti@GID:5,bt:10$GID:6" gives two records. The
                                // first receives 5 through setLastName and 10 through
                                // setMiddleName; the second receives 6 through setLastName.
                                // String.split drops trailing empty records.
                                for (int j = 0; j < tableDetailsStr.length; j++) {
                                    PersonalDetails tbl=new PersonalDetails();
                                    String[] itemInfo = splitOn(tableDetailsStr[j], ",");
                                    for(int k=0;k<itemInfo.length;k++){
                                        String itemStr = itemInfo[k];
                                        // Empty items, such as those from a doubled comma, are
                                        // skipped. A record whose items match no key still adds a
                                        // PersonalDetails on which no setter was called.
                                        if(itemStr!=null && itemStr.length()>0){
                                            String[] keyval = itemStr.split(":");
                                            // Items without a ':' are skipped; for "MIN_BT:1:2"
                                            // only "1" is taken as the value.
                                            if (keyval.length < 2) continue;
                                            // Each key is compared separately rather than with
                                            // else-if, but since the keys all differ, at most one
                                            // call fires per item.
                                            if(keyval[0].equalsIgnoreCase("GID")){tbl.setLastName(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("GT")){tbl.setFirstName(keyval[1]);
                                            }
                                            if(keyval[0].equalsIgnoreCase("BT")){tbl.setMiddleName(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("MIN_BT")){tbl.setDateOfBirth(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("MAX_BT")){tbl.setGender(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("MAX_POT")){tbl.setNationality(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("MAX_BLIND")){tbl.setCompany(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("MIN_AMT")){tbl.setPostalCode(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("PL")){tbl.setOccupation(keyval[1]);}
                                            // TIP and LG values go to onConflict and onSynced, and
                                            // are passed on exactly like the values given to the
                                            // setters.
                                            if(keyval[0].equalsIgnoreCase("TIP")){tbl.onConflict(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("LVL")){tbl.setAddress(keyval[1]);}
                                            if(keyval[0].equalsIgnoreCase("LG")){tbl.onSynced(keyval[1]);}
                                        }
                                    }
                                    tableDetails.add(tbl);
                                }
                                // Replaces the table list, so the last "Teenpatti@" entry with an
                                // argument decides what getTables returns.
                                setTables(tableDetails);
                            }
                        } else if (command[i].startsWith("sd@")) {
                            // Only the first '$'-separated block is read. Its ','-separated items
                            // are matched by substring, not by prefix: sname goes to setValue,
                            // port to setLabel and address to setKey, each taking the text between
                            // the first and second ':'.
                            String[] commandArgs = command[i].split("@");
                            ConfigEntry srvrInfo = new ConfigEntry();
                            if (commandArgs != null && commandArgs.length > 1) {
                                String[] tableDetailsStr = commandArgs[1].split(Pattern.quote("$"));
                                // For "sd@sname:main,port:9000$extra" the block is
                                // "sname:main,port:9000", which gives setValue("main") and
                                // setLabel("9000"); "extra" is ignored.
                                String tableDetailsStr2 =tableDetailsStr[0];
                                String[] items =tableDetailsStr2.split(Pattern.quote(","));
                                if (items != null) {
                                    for (int j = 0; j < items.length; j++) {
                                        if (items[j].contains("sname")) {
                                            // The -1 limit keeps a trailing empty value, so
                                            // "sname:" yields an empty string instead of a
                                            // one-element array.
                                            srvrInfo.setValue(items[j].split(":", -1)[1]);
                                        }
                                        if (items[j].contains("port")) {
                                            srvrInfo.setLabel(items[j].split(":", -1)[1]);
                                        }
                                        if (items[j].contains("address")) {
                                            srvrInfo.setKey(items[j].split(":", -1)[1]);
                                        }
                                    }
                                    // Called whenever the entry has an argument, even if no item
                                    // matched; serverInfo then holds a ConfigEntry on which no
                                    // setter was called.
                                    setServerInfo(srvrInfo);
                                }
                            }
                        } else if (command[i].startsWith("userSeedData@")) {
                            String[] commandArgs = command[i].split("@");
                            // Replaced even when the entry has no argument, so getTimerSettings is
                            // non-null once any "userSeedData@" entry is seen.
                            seedData = new EventSchedule();
                            if (commandArgs != null && commandArgs.length > 1) {
                                // Items are matched by substring: firstAct: goes to
                                // setFirstActionTimer, nextAct: to setNextActionTimer and
                                // sc_chips: to setStartTime.
                                String[] items =commandArgs[1].split(Pattern.quote(","));
                                if (items != null) {
                                    for (int j = 0; j < items.length; j++) {
                                        if (items[j].contains("firstAct:")) {
                                            seedData.setFirstActionTimer(items[j].split(":", -1)[1]);
                                        }
                                        if (items[j].contains("nextAct:")) {
                                            seedData.setNextActionTimer(items[j].split(":", -1)[1]);
                                        }
                                        if (items[j].contains("sc_chips:")) {
                                            seedData.setStartTime(items[j].split(":", -1)[1]);
                                        }
                                        // Runs for every item, not once after the loop, so the
                                        // status text is rewritten after each item using the start
                                        // time known so far.
                                        String seedChips = seedData.getStartTime();
                                        // Until a non-empty start time has been read, freeChips
                                        // stays empty and the text shows no amount.
                                        String freeChips="";
                                        // The text changes only when the main activity and its
                                        // statusText exist; without them, the timers are still
                                        // stored.
                                        if(MainActivity.getInstance() !=null && MainActivity.getInstance().statusText !=null){
                                            if(seedChips!=null && !"".equalsIgnoreCase(seedChips)) {
                                                // The value is parsed as a double and cast to int,
                                                // dropping any fraction: "2500.75" becomes 2500
                                                // before locale formatting.
                                                int seedChipsInt = (int) Double.parseDouble(seedChips);
                                                freeChips = CommonMethods.getFormatedAmount(seedChipsInt, CommonMethods.getCurrentLocale(MainActivity.getInstance()), "LoginScreen");
                                            }
                                            MainActivity.getInstance().statusText.setText("Get "+freeChips+" Chips Free!");
                                        }
                                    }
                                }
                            }
                        }else if (command[i].startsWith("MinSlot@")) {
                            try {
                                // "MinSlot@10@500" sets minSlot to "10" and maxSlot to "500". With
                                // only one '@', only minSlot is set and maxSlot keeps its previous
                                // value.
                                String[] MinSlotMaxSlot = command[i].split("@");
                                if (MinSlotMaxSlot !=null && MinSlotMaxSlot.length>0) {
                                    if(MinSlotMaxSlot.length>1){
                                        if(MinSlotMaxSlot[1] !=null){
                                            setMinSlot(MinSlotMaxSlot[1]);
                                        }
                                    }
                                    if(MinSlotMaxSlot.length>2){
                                        if(MinSlotMaxSlot[2] !=null){
                                            setMaxSlot(MinSlotMaxSlot[2]);
                                        }
                                    }
								}
                            } catch (OutOfMemoryError er) {
                                // Errors and exceptions from this entry are logged, and parsing
                                // moves on to the next entry.
                                CommonMethods.displayStackTrace(er);
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("RateUsMsg:")) {
                            try {
                                // "RateUsMsg:A~B,C~D" builds two Credentials, (A, B) and (C, D),
                                // with the text before '~' as username and the text after it as
                                // password.
                                String[] ReportMessage = command[i].split(":");
                                ArrayList<Credentials> reportIssueList = new ArrayList<Credentials>();
                                // An entry with nothing after ':', or a pair without '~', throws
                                // an index exception that is caught below. Text after a second ':'
                                // is dropped.
                                if(ReportMessage.length>0){
                                    String[] ReportMessageData= ReportMessage[1].split(",");
                                    if(ReportMessageData.length>0){
                                        for(int j=0;j<ReportMessageData.length;j++){
                                            String[] reportMessagey=ReportMessageData[j].split("~");
                                            Credentials reportMessage=new Credentials();
                                            reportMessage.setUsername(reportMessagey[0]);
                                            reportMessage.setPassword(reportMessagey[1]);
                                            reportIssueList.add(reportMessage);
                                        }
                                        // Stored only after every pair has parsed, so a failing
                                        // pair leaves AppDataContainer's earlier list in place.
                                        AppDataContainer.getInstance().setreportIssuelist(reportIssueList);
                                    }
                                }
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                        }else if (command[i].startsWith("ASP_COUNTER")) {
                            try {
                                // Matched by "ASP_COUNTER" without a colon. The value between the
                                // first and second ':' is handed to AppDataContainer unparsed.
                                String[] slotsAutoSpinCounter = command[i].split(":");
                                if (slotsAutoSpinCounter !=null && slotsAutoSpinCounter.length>0) {
                                    if(slotsAutoSpinCounter.length>1){
                                        if(slotsAutoSpinCounter[1] !=null){
                                            AppDataContainer.getInstance().setSlotsAutoSpinCounter(slotsAutoSpinCounter[1]);
                                        }
                                    }
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("s_order:")) {
                            try {
                                // For "s_order:" with no value, the split yields one element and
                                // reading index 1 throws. The catch logs it, and sortOrder keeps
                                // its previous value, initially null.
                                String[] teenpattiSortOrder = command[i].split(Pattern.quote(":"));
                                if (teenpattiSortOrder !=null && teenpattiSortOrder.length>0) {
                                    if(teenpattiSortOrder[1] !=null){
                                        setSortOrder(teenpattiSortOrder[1]);
                                    }
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("lbtimer:")) {          //lbtimer
                            try {
                                String[]  lbTimer = command[i].split(Pattern.quote(":"));
                                if (lbTimer !=null && lbTimer.length>0) {
                                    if(lbTimer[1] !=null){
                                        // A non-numeric value such as "5s" throws
                                        // NumberFormatException, caught below, which leaves the
                                        // timer at its previous value, initially 0.
                                        setLeaderboardTimer(Integer.parseInt(lbTimer[1]));
                                    }
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("SltLvl")) {
                            try {
                                String[] sltlvl = command[i].split(Pattern.quote(":"));
                                if (sltlvl !=null && sltlvl.length>0) {
                                    if(sltlvl[1] !=null){
                                        String slotslevel=sltlvl[1];
                                        // A value left empty, as in "SltLvl::x", is not written to
                                        // preferences, so an earlier saved level survives.
                                        if(slotslevel !=null && !("".equalsIgnoreCase(slotslevel))){
                                            AppPrefsUtils.getInstance(MainActivity.getInstance()).setSlotslevel(slotslevel);
                                        }
                                    }
                                }
                            } catch (OutOfMemoryError er) {
                                CommonMethods.displayStackTrace(er);
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("StaticThemes")) {
                            // Needs at least one ':'. "StaticThemes:dark" passes "dark" to
                            // applyStaticTheme and then saves it through setThemesStatus.
                            String[] sltlvl = command[i].split(Pattern.quote(":"));
                            if (sltlvl !=null && sltlvl.length>1) {
                                if(sltlvl[1] !=null){
                                    String staticThemes=sltlvl[1];
                                    applyStaticTheme(staticThemes);
                                    AppPrefsUtils.getInstance(MainActivity.getInstance()).setThemesStatus(staticThemes);
                                }
                            }
                        }else if (command[i].startsWith("AddOrder")) {
                            // The whole entry is passed unchanged, prefix included.
                            AdOrderHandler.getInstance().handleAddOrder(command[i]);
                        }else if (command[i].startsWith("DGAME")) {
                            try {
                                // The value between the first and second ':' becomes dealerGame,
                                // which is read back through getDemoGameFlag.
                                String[] slotsAutoSpinCounter = command[i].split(Pattern.quote(":"));
                                if (slotsAutoSpinCounter !=null && slotsAutoSpinCounter.length>0) {
                                    if(slotsAutoSpinCounter[1] !=null){
                                        setDealerGame(slotsAutoSpinCounter[1]);
                                    }
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("DGSKIP")) {
                            try {
                                // Same shape as DGAME; the value becomes dealerSkip, which is read
                                // back through getSkipDemoFlag.
                                String[] slotsAutoSpinCounter = command[i].split(Pattern.quote(":"));
                                if (slotsAutoSpinCounter !=null && slotsAutoSpinCounter.length>0) {
                                    if(slotsAutoSpinCounter[1] !=null){
                                        setDealerSkip(slotsAutoSpinCounter[1]);
                                    }
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("BetUpgrd")) {
                            try {
                                // Only a value equal to "true", ignoring case, sets the flag.
                                // "BetUpgrd:TRUE" gives true, while "BetUpgrd:yes" or a bare
                                // "BetUpgrd" gives false; isAutoStart reads the result.
                                String[] betUpgrade = command[i].split(Pattern.quote(":"));
                                String strBetUpgrade="";
                                if (betUpgrade !=null && betUpgrade.length>1) {
                                    if(betUpgrade[1] !=null){
                                        strBetUpgrade=betUpgrade[1];
                                    }
                                }
                                if("true".equalsIgnoreCase(strBetUpgrade)){
                                    setBetUpgrade(true);
                                }else{
                                    setBetUpgrade(false);
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("REGISTER_TO_TABLE")) {
                            try {
                                // Parsed the same way as BetUpgrd; the result is read through
                                // isAutoSlidingOn.
                                String[] registerToTable = command[i].split(Pattern.quote(":"));
                                String strRegisterToTable="";
                                if (registerToTable !=null && registerToTable.length>1) {
                                    if(registerToTable[1] !=null){
                                        strRegisterToTable=registerToTable[1];
                                    }
                                }
                                if("true".equalsIgnoreCase(strRegisterToTable)){
                                    setRegisterToTable(true);
                                }else{
                                    setRegisterToTable(false);
                                }
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }else if (command[i].startsWith("FTUE_TOOL_TIP")) {
                            try {
                                String[] ftueTooltip = command[i].split(Pattern.quote(":"));
                                String strFtueTooltip="";
                                if (ftueTooltip !=null && ftueTooltip.length>1) {
                                    if(ftueTooltip[1] !=null){
                                        strFtueTooltip=ftueTooltip[1];
                                    }
                                }
                                // status mirrors the flag so preferences get the same value; a
                                // missing or non-"true" value therefore also clears the saved
                                // flag.
                                boolean status = false;
                                if("true".equalsIgnoreCase(strFtueTooltip)){
                                    setFtueTooltip(true);
                                    status = true;
                                }else{
                                    setFtueTooltip(false);
                                }
                                // Saved to preferences on every FTUE_TOOL_TIP entry, while
                                // isFirstTime returns the in-memory copy.
                                AppPrefsUtils.getInstance(MainActivity.getInstance()).updateTableFTUETooltipFlag(status);
                            } catch (Exception er) {
                                CommonMethods.displayStackTrace(er);
                            }
                        }
                   }
                }
            }
        }
    }

    /**
     * Splits with String.split, so the delimiter is read as a regex and trailing empty strings are
     * dropped; a null line throws NullPointerException.
     */
    public static String[] splitOn(String line, String delimiter) {
        return line.split(delimiter);
    }

    public void setSessionId(String id) {
        sessionId = id;
    }

    public void setSortOrder(String order) {
        sortOrder = order;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public ConfigEntry getServerDetails() {
        return serverInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the "s_order:" value, or null when no such entry arrived.
     */
    public String getShopSortOrder() {
        return sortOrder;
    }

    /**
     * Returns maxSlot, the third '@' field of a "MinSlot@" entry.
     */
    public String getPayouts() {
        return maxSlot;
    }

    /**
     * Returns minSlot, the second '@' field of a "MinSlot@" entry.
     */
    public String getBetLimits() {
        return minSlot;
    }

    /**
     * Null until a "userSeedData@" entry is parsed.
     */
    public EventSchedule getTimerSettings() {
        return seedData;
    }

    /**
     * Returns the DGSKIP value, or null when no such entry arrived.
     */
    public String getSkipDemoFlag(){
        return dealerSkip;
    }
    /**
     * Returns the flag parsed from a "BetUpgrd" entry; false when none arrived.
     */
    public boolean isAutoStart(){
        return betUpgrade;
    }

    /**
     * Returns the flag parsed from a "REGISTER_TO_TABLE" entry; false by default.
     */
    public boolean isAutoSlidingOn() {
        return registerToTable;
    }

    public ArrayList<PersonalDetails> getTables() {
        return tables;
    }

    /**
     * Returns the DGAME value, or null when no such entry arrived.
     */
    public String getDemoGameFlag() {
        return dealerGame;
    }

    /**
     * Returns the "lbtimer:" value; 0 when it is absent or unparsable.
     */
    public int getRefreshInterval() {
        return leaderboardTimer;
    }

    public void setMaxSlot(String maxSlot) {
        this.maxSlot = maxSlot;
    }

    public void setMinSlot(String minSlot) {
        this.minSlot = minSlot;
    }

    public void setDealerSkip(String dealerSkip) {
        this.dealerSkip = dealerSkip;
    }

    public void setTables(ArrayList<PersonalDetails> tables) {
        this.tables = tables;
    }

    public void setRegisterToTable(boolean registerToTable) {
        this.registerToTable = registerToTable;
    }

    public void setServerInfo(ConfigEntry serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setLeaderboardTimer(int leaderboardTimer) {
        this.leaderboardTimer = leaderboardTimer;
    }

    public void setDealerGame(String dealerGame) {
        this.dealerGame = dealerGame;
    }

    public void setBetUpgrade(boolean betUpgrade) {
        this.betUpgrade = betUpgrade;
    }

    public void applyStaticTheme(String staticThemes) {
    }

    public void setFtueTooltip(boolean b) {
        ftueTooltip = b;
    }

    /**
     * Returns the flag from a "FTUE_TOOL_TIP" entry; false by default.
     */
    public boolean isFirstTime() {
        return ftueTooltip;
    }
}
