/*
 * Plain holder for a reward coin amount and an id, both kept as strings, with no logic beyond
 * accessors.
 */
package com.dalvetec.voice.modle;

public class RewardCoinModel {

    private String reward_coin_num;
    private String id;

    public String getReward_coin_num() {
        return reward_coin_num;
    }

    public void setReward_coin_num(String reward_coin_num) {
        this.reward_coin_num = reward_coin_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
