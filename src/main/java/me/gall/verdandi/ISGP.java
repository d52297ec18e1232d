/*
 * Declares the client contract to the SGP game service: connecting to a server, user login and
 * registration, player records, mail, leaderboards, check-in boxes, gacha and lottery draws,
 * campaigns, friend invites, and key-value, list, set and hash stores. Most calls declare throws
 * Exception, so callers must catch it, but several, such as submitScore, useTicket, deleteMail and
 * getServers, declare none. Player-scoped calls take either an SgpPlayer object or a playerId
 * String, and board or box names pick the board or box.
 */
package me.gall.verdandi;

import java.io.IOException;

import me.gall.sgp.sdk.entity.Server;
import me.gall.sgp.sdk.entity.User;
import me.gall.sgp.sdk.entity.app.Announcement;
import me.gall.sgp.sdk.entity.app.Campaign;
import me.gall.sgp.sdk.entity.app.CampaignDetail;
import me.gall.sgp.sdk.entity.app.CheckinBox;
import me.gall.sgp.sdk.entity.app.GachaBox;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;
import me.gall.sgp.sdk.entity.app.Lottery;
import me.gall.sgp.sdk.entity.app.Mail;
import me.gall.sgp.sdk.entity.app.Save;
import me.gall.sgp.sdk.entity.app.SgpPlayer;
import me.gall.sgp.sdk.entity.app.Ticket;

public interface ISGP {
    int addValue(int p1, String p2, int p3)
            throws Exception;

    /**
     * Both connect calls take a server name and a numeric appId and return the Server; the WithKey
     * form adds a key argument.
     */
    Server connectServer(String name, long appId,
                         String p3) throws Exception;

    Server connectServerWithKey(String name,
                                long appId, String p3, String key) throws Exception;

    /**
     * Reads the player's entry on the board (its 0-based rank in getIndex), or null if the player
     * has none. Scores are submitted with submitScore.
     */
    LeaderBoardScore getPlayerScore(String board,
                                    SgpPlayer player) throws Exception;

    /**
     * Returns a Save, the same type loadSave returns for a player.
     */
    Save saveProgress(SgpPlayer player, Save save)
            throws Exception;

    SgpPlayer refreshPlayer(SgpPlayer player)
            throws Exception;

    void sendMail(String p1, String p2, Mail mail)
            throws Exception;

    /**
     * The board keeps each player's best score. Declares no checked exception, unlike most calls
     * here, and returns nothing to confirm the submit.
     */
    void submitScore(String board, SgpPlayer player,
                     int score);

    void sendToUsers(String p1, String[] p2)
            throws Exception;

    void sendMailToUsers(String p1, String[] p2,
                         Mail mail) throws Exception;

    /**
     * deliverMail declares Exception, while deliverMails, deleteMail, deleteMails and markMailRead
     * declare none.
     */
    void deliverMail(Mail mail) throws Exception;

    void useTicket(Ticket ticket);

    void deliverMails(Mail[] mails);

    Campaign[] getCampaigns(long p1, long p2)
            throws Exception;

    /**
     * Pages mail by page and pageSize and filters it by category.
     */
    Mail[] getMails(SgpPlayer player, int page, int pageSize,
                    int category) throws Exception;

    Mail[] getMailsSince(SgpPlayer player, long p2)
            throws Exception;

    SgpPlayer[] getPlayers(long p1, int p3,
                           int p4) throws Exception;

    /**
     * Takes the same long and int leading arguments as getPlayers but a String array instead of a
     * trailing int, and declares no exception.
     */
    SgpPlayer[] getPlayersByIds(long p1, int p3,
                                String[] p4);

    SgpPlayer getPlayerByName(String name)
            throws Exception;

    /**
     * Declares only IOException, not the broad Exception of most calls.
     */
    byte[] downloadData(String p1)
            throws IOException;

    SgpPlayer[] getPlayersByKey(String key)
            throws Exception;

    SgpPlayer[] getPlayersByGroup(String group)
            throws Exception;

    /**
     * Check-in boxes are picked by name here and in checkin, getTotal and getLastCheckinTime, the
     * last three also per playerId.
     */
    CheckinBox getCheckinBox(String boxName)
            throws Exception;

    String fetchString(String p1) throws Exception;

    String[] fetchStringList(String p1)
            throws Exception;

    /**
     * addListValue and addSetValue both take two Strings and return nothing; getListValue and
     * getListByIndex return String arrays.
     */
    void addListValue(String p1, String p2);

    boolean addPlayerIntoBlacklist(String p1, String p2);

    void addSetValue(String p1, String p2);

    /**
     * Declares no exception, unlike addValue and decrementValue, with which it shares String and
     * int arguments.
     */
    int subtractValue(int p1, String p2, int p3);

    int decrementValue(String p1, String p2, int p3)
            throws Exception;

    SgpPlayer loadPlayer(SgpPlayer player)
            throws Exception;

    void deleteMail(Mail mail);

    void deleteMails(Mail[] mails);

    void revokeReward(String p1, SgpPlayer p2,
                      int p3);

    void removeUsers(String p1, String[] p2)
            throws Exception;

    /**
     * Reads board entries for the rank range fromRank to toRank; getScores takes only toRank.
     */
    LeaderBoardScore[] getLeaderBoard(String board,
                                      int fromRank, int toRank) throws Exception;

    Ticket[] getTickets(String p1, int p2,
                        int p3, int p4) throws Exception;

    Announcement getAnnouncement(int announcementId);

    CampaignDetail getCampaignDetail(int campaignId)
            throws Exception;

    SgpPlayer getPlayerByIndex(int index);

    Lottery[] getLotteries(int boxId);

    SgpPlayer[] getRankedPlayers(int p1);

    /**
     * Takes a raw Class and returns Object, so the caller casts the result to the service type it
     * asked for.
     */
    Object getService(Class serviceClass);

    void markMailRead(Mail mail);

    Save loadSave(SgpPlayer player) throws Exception;

    SgpPlayer[] findPlayers(int p1, int p3,
                            String p4) throws Exception;

    SgpPlayer[] findPlayersByName(String name, int p3, int p4)
            throws Exception;

    void setFlags(String profile, boolean p2,
                  boolean p3);

    SgpPlayer[] queryPlayers(String p1, int p3, int p4)
            throws Exception;

    void deleteSgpPlayerByPlayerId(String playerId)
            throws Exception;

    void destroy();

    /**
     * Two draw overloads: one takes a count and returns a single String, the other takes an int
     * array of tiers and returns a String array.
     */
    String draw(String playerId, int boxId, int count)
            throws Exception;

    String[] draw(String playerId, int boxId, int[] tiers)
            throws Exception;

    User bindAccount(String p1, String p3, String p4)
            throws Exception;

    int getCounter(int p2, String p3);

    Campaign[] getAvailableCampaigns() throws Exception;

    GachaBox[] getAvailableGachaBox();

    int getCampaignProgress(int p1, String p2)
            throws Exception;

    /**
     * Declares no exception, as do getServers, getServer and getUser; getCurrentUser, in contrast,
     * declares one.
     */
    long getCurrentTimestamp();

    int getFrindsCount(String p1) throws Exception;

    GachaBox getGachaBoxByName(String name);

    /**
     * Reads by key and field, the same pair saveOrUpdateHashValue writes together with a value.
     */
    String getHashValue(String key, String field)
            throws Exception;

    long getLastCheckinTime(String playerId, String boxName)
            throws Exception;

    String[] getListByIndex(String p1, long p3,
                            long p5) throws Exception;

    String[] getListValue(String p1) throws Exception;

    SgpPlayer getPlayer() throws Exception;

    /**
     * Reads one player by playerId, the same id deleteSgpPlayerByPlayerId takes.
     */
    SgpPlayer getSgpPlayerById(String playerId)
            throws Exception;

    String getValue(String p1) throws Exception;

    Server[] getServers();

    User getCurrentUser() throws Exception;

    User getUser();

    Server getServer();

    SgpPlayer[] getAllPlayers() throws Exception;

    LeaderBoardScore[] getScores(String board, int toRank)
            throws Exception;

    void invite(String p1, String p2)
            throws Exception;

    void invite(String p1, String[] p2)
            throws Exception;

    /**
     * Both isMyfriend overloads take a first String and then either one String, giving a boolean,
     * or a String array, giving a boolean array.
     */
    boolean isMyfriend(String p1, String p2)
            throws Exception;

    boolean[] isMyfriend(String p1, String[] p2)
            throws Exception;

    /**
     * login and register both take two Strings and return the User.
     */
    User login(String p1, String p2) throws Exception;

    void pushData(String p1, String p2)
            throws Exception;

    void pullData(String p1, String p2)
            throws Exception;

    int getRank(String p2, String p3)
            throws Exception;

    void refuse(String p1, String p2)
            throws Exception;

    void refuse(String[] p1, String p2)
            throws Exception;

    User register(String p1, String p2)
            throws Exception;

    int getSize(String p2, String p3)
            throws Exception;

    void saveOrUpdateHashValue(String key, String field,
                               String value);

    void saveOrUpdateValue(String p1, String p2);

    int getTotal(String playerId, String boxName)
            throws Exception;

    boolean exists(String p1, String p2)
            throws Exception;

    String encodeBytes(byte[] bytes);

    /**
     * Checks the player in on the named check-in box and returns the consecutive day count
     * reached, or 0 if the player has already checked in today.
     */
    int checkin(String playerId, String boxName)
            throws Exception;

    /**
     * Stores a new player for the current user and returns the stored copy with its id.
     */
    SgpPlayer registerPlayer(SgpPlayer player)
            throws Exception;

    /**
     * Overwrites the stored player with the same id and returns the stored copy.
     */
    SgpPlayer updatePlayer(SgpPlayer player)
            throws Exception;

    /**
     * The inverse of encodeBytes.
     */
    byte[] decodeContent(String content);

    void setParam(String p1, String p2);

    boolean checkBlacklist(String p1, String p2);
}
