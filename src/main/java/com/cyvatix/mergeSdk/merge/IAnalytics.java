/*
 * Analytics plugin contract, type 5, that receives game events: login and logout, payments, item
 * use, purchase and bonus, level start, finish, failure and level-up, and task start, finish and
 * failure. No call returns a value.
 */
package com.cyvatix.mergeSdk.merge;

public interface IAnalytics extends IPlugin{
    int PLUGIN_TYPE = 5;

    void login(String userId);

    void pay(double money, int coin);

    void use(String item, int num, double price);

    void bonus(String item, int num, double price, int trigger);

    void startLevel(String level);

    void finishLevel(String level);

    void levelup(int level);

    void buy(String item, int num, double price);

    void logout();

    void startTask(String task, String type);

    void finishTask(String task);

    void failTask(String task);

    void failLevel(String level);
}
