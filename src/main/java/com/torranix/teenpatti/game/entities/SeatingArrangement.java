package com.torranix.teenpatti.game.entities;

import com.torranix.teenpatti.common.entities.PlayerSeatsData;

import java.util.ArrayList;

/**
 * Splits the people at a table into seated players and spectators. The two public lists start null
 * and are stored by reference when set.
 */
public class SeatingArrangement
{
    public ArrayList<PlayerSeatsData> seats;
    public ArrayList<PlayerSeatsData> spectators;

    public ArrayList<PlayerSeatsData> getSeats()
    {
        return seats;
    }

    public ArrayList<PlayerSeatsData> getSpectators()
    {
        return spectators;
    }

    public void setSeats(ArrayList<PlayerSeatsData> seats)
    {
        this.seats = seats;
    }

    public void setSpectators(ArrayList<PlayerSeatsData> spectators)
    {
        this.spectators = spectators;
    }
}
