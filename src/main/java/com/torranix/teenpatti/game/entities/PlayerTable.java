package com.torranix.teenpatti.game.entities;

import com.torranix.teenpatti.common.entities.PlayerSeatsData;

import java.util.ArrayList;

/**
 * Describes one table: its seated players, game type, table name, room code and pot amount. The
 * strings start empty and the player list starts empty, so each getter returns a non-null value
 * unless a setter was given null.
 */
public class PlayerTable
{
    ArrayList<PlayerSeatsData> players = new ArrayList<>();
    String gameType = "";
    /**
     * Only tableName is private. The other fields can also be read and written directly by classes
     * in this package.
     */
    private String tableName = "";
    String roomCode = "";
    /**
     * Kept as the text it was given; nothing here parses it as a number.
     */
    String potAmount = "";

    public ArrayList<PlayerSeatsData> getPlayers()
    {
        return players;
    }

    public String getRoomCode()
    {
        return roomCode;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getGameType()
    {
        return gameType;
    }

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setPlayers(ArrayList<PlayerSeatsData> players)
    {
        this.players = players;
    }

    public void setRoomCode(String roomCode)
    {
        this.roomCode = roomCode;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public void setGameType(String gameType)
    {
        this.gameType = gameType;
    }

    /**
     * The winner parser hands the pot amount in here.
     */
    public void setPotAmount(String potAmount)
    {
        this.potAmount = potAmount;
    }

    public String getPotAmount()
    {
        return potAmount;
    }
}
