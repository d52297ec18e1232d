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

/**
 * APIBridge.getSgp loads this from me.gall.verdandi.impl.SGP. Only some methods declare checked
 * exceptions, and callers can catch checked failures only from those.
 */
public interface ISGP {
    int addValue(int p1, String p2, int p3)
            throws Exception;

    Server connectServer(String p1, long p2,
                                         String p3) throws Exception;

    Server connectServerWithKey(String p1,
                                                long p2, String p3, String p4) throws Exception;

    /**
     * Reads the player's entry on board p1 (its 0-based rank in getIndex), or null if the player
     * has none. Scores are submitted with submitScore.
     */
    LeaderBoardScore getPlayerScore(String p1,
                                                 SgpPlayer p2) throws Exception;

    Save saveProgress(SgpPlayer p1, Save p2)
            throws Exception;

    SgpPlayer refreshPlayer(SgpPlayer p1)
            throws Exception;

    void sendMail(String p1, String p2, Mail p3)
            throws Exception;

    /**
     * The board keeps each player's best score. Declares no checked exception, unlike most calls
     * here, and returns nothing to confirm the submit.
     */
    void submitScore(String p1, SgpPlayer p2,
                                     int p3);

    void sendToUsers(String p1, String[] p2)
            throws Exception;

    void sendMailToUsers(String p1, String[] p2,
                                         Mail p3) throws Exception;

    void deliverMail(Mail p1) throws Exception;

    void useTicket(Ticket p1);

    void deliverMails(Mail[] p1);

    Campaign[] getCampaigns(long p1, long p2)
            throws Exception;

    Mail[] getMails(SgpPlayer p1, int p2, int p3,
                                    int p4) throws Exception;

    Mail[] getMailsSince(SgpPlayer p1, long p2)
            throws Exception;

    SgpPlayer[] getPlayers(long p1, int p3,
                                           int p4) throws Exception;

    SgpPlayer[] getPlayersByIds(long p1, int p3,
                                                String[] p4);

    SgpPlayer getPlayerByName(String p1)
            throws Exception;

    /**
     * Declares only IOException, where the other remote calls declare Exception.
     */
    byte[] downloadData(String p1)
            throws IOException;

    SgpPlayer[] getPlayersByKey(String p1)
            throws Exception;

    SgpPlayer[] getPlayersByGroup(String p1)
            throws Exception;

    CheckinBox getCheckinBox(String p1)
            throws Exception;

    String fetchString(String p1) throws Exception;

    String[] fetchStringList(String p1)
            throws Exception;

    /**
     * addListValue, addSetValue, saveOrUpdateValue and saveOrUpdateHashValue all return void and
     * declare no checked exception.
     */
    void addListValue(String p1, String p2);

    boolean addPlayerIntoBlacklist(String p1, String p2);

    void addSetValue(String p1, String p2);

    /**
     * subtractValue declares no exception, while decrementValue below declares Exception; callers
     * cannot handle both the same way.
     */
    int subtractValue(int p1, String p2, int p3);

    int decrementValue(String p1, String p2, int p3)
            throws Exception;

    SgpPlayer loadPlayer(SgpPlayer p1)
            throws Exception;

    void deleteMail(Mail p1);

    void deleteMails(Mail[] p1);

    void revokeReward(String p1, SgpPlayer p2,
                                      int p3);

    void removeUsers(String p1, String[] p2)
            throws Exception;

    LeaderBoardScore[] getLeaderBoard(String p1,
                                                      int p2, int p3) throws Exception;

    Ticket[] getTickets(String p1, int p2,
                                        int p3, int p4) throws Exception;

    Announcement getAnnouncement(int p1);

    CampaignDetail getCampaignDetail(int p1)
            throws Exception;

    SgpPlayer getPlayerByIndex(int p1);

    Lottery[] getLotteries(int p1);

    SgpPlayer[] getRankedPlayers(int p1);

    /**
     * Takes a raw Class and returns Object, so every caller must cast the result itself.
     */
    Object getService(Class p1);

    void markMailRead(Mail p1);

    Save loadSave(SgpPlayer p1) throws Exception;

    SgpPlayer[] findPlayers(int p1, int p3,
                                            String p4) throws Exception;

    SgpPlayer[] findPlayersByName(String p1, int p3, int p4)
            throws Exception;

    void setFlags(String p1, boolean p2,
                                  boolean p3);

    SgpPlayer[] queryPlayers(String p1, int p3, int p4)
            throws Exception;

    void deleteSgpPlayerByPlayerId(String p1)
            throws Exception;

    void destroy();

    /**
     * Overloaded on the last argument: an int returns one String, and an int[] returns a String
     * array.
     */
    String draw(String p1, int p3, int p4)
            throws Exception;

    String[] draw(String p1, int p3, int[] p4)
            throws Exception;

    User bindAccount(String p1, String p3, String p4)
            throws Exception;

    int getCounter(int p2, String p3);

    Campaign[] getAvailableCampaigns() throws Exception;

    GachaBox[] getAvailableGachaBox();

    int getCampaignProgress(int p1, String p2)
            throws Exception;

    /**
     * The timestamp is a long; store it as long to avoid truncation.
     */
    long getCurrentTimestamp();

    int getFrindsCount(String p1) throws Exception;

    GachaBox getGachaBoxByName(String p1);

    String getHashValue(String p1, String p2)
            throws Exception;

    long getLastCheckinTime(String p1, String p2)
            throws Exception;

    String[] getListByIndex(String p1, long p3,
                                            long p5) throws Exception;

    String[] getListValue(String p1) throws Exception;

    SgpPlayer getPlayer() throws Exception;

    SgpPlayer getSgpPlayerById(String p1)
            throws Exception;

    String getValue(String p1) throws Exception;

    Server[] getServers();

    User getCurrentUser() throws Exception;

    User getUser();

    Server getServer();

    SgpPlayer[] getAllPlayers() throws Exception;

    LeaderBoardScore[] getScores(String p1, int p2)
            throws Exception;

    void invite(String p1, String p2)
            throws Exception;

    /**
     * The array form takes the list as the second argument.
     */
    void invite(String p1, String[] p2)
            throws Exception;

    boolean isMyfriend(String p1, String p2)
            throws Exception;

    /**
     * The array form returns a boolean array instead of a single boolean.
     */
    boolean[] isMyfriend(String p1, String[] p2)
            throws Exception;

    User login(String p1, String p2) throws Exception;

    void pushData(String p1, String p2)
            throws Exception;

    void pullData(String p1, String p2)
            throws Exception;

    int getRank(String p2, String p3)
            throws Exception;

    void refuse(String p1, String p2)
            throws Exception;

    /**
     * Here the array is the first argument, the reverse of invite, so check argument order when
     * switching between overloads.
     */
    void refuse(String[] p1, String p2)
            throws Exception;

    User register(String p1, String p2)
            throws Exception;

    int getSize(String p2, String p3)
            throws Exception;

    void saveOrUpdateHashValue(String p1, String p2,
                                               String p3);

    void saveOrUpdateValue(String p1, String p2);

    int getTotal(String p2, String p3)
            throws Exception;

    boolean exists(String p1, String p2)
            throws Exception;

    String encodeBytes(byte[] p1);

    /**
     * Checks the player in on the named check-in box and returns the consecutive day count
     * reached, or 0 if the player has already checked in today.
     */
    int checkin(String playerId, String boxName)
            throws Exception;

    /**
     * Stores a new player for the current user and returns the stored copy with its id.
     */
    SgpPlayer registerPlayer(SgpPlayer p1)
            throws Exception;

    /**
     * Overwrites the stored player with the same id and returns the stored copy.
     */
    SgpPlayer updatePlayer(SgpPlayer p1)
            throws Exception;

    /**
     * The inverse of encodeBytes.
     */
    byte[] decodeContent(String p1);

    void setParam(String p1, String p2);

    boolean checkBlacklist(String p1, String p2);
}
