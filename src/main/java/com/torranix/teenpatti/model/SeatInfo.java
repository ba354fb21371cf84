/*
 * Seat assignment with room code, seat number, player name and owner name as text, all null until
 * set. seatNumber is text, so ordering or arithmetic on seats needs parsing first.
 */
package com.torranix.teenpatti.model;

public class SeatInfo {
    String roomCode;
    String seatNumber;
    String playerName;
    String ownerName;

    public String getRoomCode() {
        return roomCode;
    }
    public String getSeatNumber() {
        return seatNumber;
    }
    public String getPlayerName() {
        return playerName;
    }
    public String getOwnerName() {
        return ownerName;
    }


    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
