package com.torranix.teenpatti.game.entities;

import com.torranix.teenpatti.common.entities.PlayerSeatsData;

import java.util.ArrayList;

/**
 * Describes a table by host name, game type, table code and player list. The strings start empty
 * and the list starts empty.
 */
public class TableDetails
{
    private String hostName = "";
    private String gameType = "";
    private String tableCode = "";
    /**
     * Stored by reference through setPlayers, so changes the caller makes to that list show up
     * here.
     */
    private ArrayList<PlayerSeatsData> players = new ArrayList<>();

    public String getHostName()
    {
        return hostName;
    }

    public ArrayList<PlayerSeatsData> getPlayers()
    {
        return players;
    }

    public String getTableCode()
    {
        return tableCode;
    }

    public String getGameType()
    {
        return gameType;
    }

    public void setGameType(String gameType)
    {
        this.gameType = gameType;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public void setTableCode(String tableCode)
    {
        this.tableCode = tableCode;
    }

    /**
     * This hook and the three below are empty, and no setter here calls any of them.
     */
    public void onCodeUpdated(String tableCode)
    {
    }

    public void setPlayers(ArrayList<PlayerSeatsData> players)
    {
        this.players = players;
    }

    public void onTableUpdated(String gameType)
    {
    }

    public void onGameTypeUpdated(String gameType)
    {

    }

    public void onPlayerUpdated(String hostname)
    {

    }
}
