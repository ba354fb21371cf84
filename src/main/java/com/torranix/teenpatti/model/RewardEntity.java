package com.torranix.teenpatti.model;

/**
 * A ClaimBonusAck# reply: the reward and bonus amounts, or the text sent with "AlreadyExist".
 * Each is null until set.
 */
public class RewardEntity {

    String reward;
    String bonus;
    String alreadyExistResponse;

    public String getReward() {
        return reward;
    }

    public String getBonus() {
        return bonus;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setAlreadyExistResponse(String alreadyExistResponse) {
        this.alreadyExistResponse = alreadyExistResponse;
    }
}
