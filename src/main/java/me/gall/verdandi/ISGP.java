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
    public abstract int addValue(int p1, String p2, int p3)
            throws Exception;

    public abstract Server connectServer(String p1, long p2,
                                         String p3) throws Exception;

    public abstract Server connectServerWithKey(String p1,
                                                long p2, String p3, String p4) throws Exception;

    /**
     * Reads the player's entry on board p1 (its 0-based rank in getIndex), or null if the player
     * has none. Scores are submitted with submitScore.
     */
    public abstract LeaderBoardScore getPlayerScore(String p1,
                                                 SgpPlayer p2) throws Exception;

    public abstract Save saveProgress(SgpPlayer p1, Save p2)
            throws Exception;

    public abstract SgpPlayer refreshPlayer(SgpPlayer p1)
            throws Exception;

    public abstract void sendMail(String p1, String p2, Mail p3)
            throws Exception;

    /**
     * The board keeps each player's best score. Declares no checked exception, unlike most calls
     * here, and returns nothing to confirm the submit.
     */
    public abstract void submitScore(String p1, SgpPlayer p2,
                                     int p3);

    public abstract void sendToUsers(String p1, String[] p2)
            throws Exception;

    public abstract void sendMailToUsers(String p1, String[] p2,
                                         Mail p3) throws Exception;

    public abstract void deliverMail(Mail p1) throws Exception;

    public abstract void useTicket(Ticket p1);

    public abstract void deliverMails(Mail[] p1);

    public abstract Campaign[] getCampaigns(long p1, long p2)
            throws Exception;

    public abstract Mail[] getMails(SgpPlayer p1, int p2, int p3,
                                    int p4) throws Exception;

    public abstract Mail[] getMailsSince(SgpPlayer p1, long p2)
            throws Exception;

    public abstract SgpPlayer[] getPlayers(long p1, int p3,
                                           int p4) throws Exception;

    public abstract SgpPlayer[] getPlayersByIds(long p1, int p3,
                                                String[] p4);

    public abstract SgpPlayer getPlayerByName(String p1)
            throws Exception;

    /**
     * Declares only IOException, where the other remote calls declare Exception.
     */
    public abstract byte[] downloadData(String p1)
            throws IOException;

    public abstract SgpPlayer[] getPlayersByKey(String p1)
            throws Exception;

    public abstract SgpPlayer[] getPlayersByGroup(String p1)
            throws Exception;

    public abstract CheckinBox getCheckinBox(String p1)
            throws Exception;

    public abstract String fetchString(String p1) throws Exception;

    public abstract String[] fetchStringList(String p1)
            throws Exception;

    /**
     * addListValue, addSetValue, saveOrUpdateValue and saveOrUpdateHashValue all return void and
     * declare no checked exception.
     */
    public abstract void addListValue(String p1, String p2);

    public abstract boolean addPlayerIntoBlacklist(String p1, String p2);

    public abstract void addSetValue(String p1, String p2);

    /**
     * subtractValue declares no exception, while decrementValue below declares Exception; callers
     * cannot handle both the same way.
     */
    public abstract int subtractValue(int p1, String p2, int p3);

    public abstract int decrementValue(String p1, String p2, int p3)
            throws Exception;

    public abstract SgpPlayer loadPlayer(SgpPlayer p1)
            throws Exception;

    public abstract void deleteMail(Mail p1);

    public abstract void deleteMails(Mail[] p1);

    public abstract void revokeReward(String p1, SgpPlayer p2,
                                      int p3);

    public abstract void removeUsers(String p1, String[] p2)
            throws Exception;

    public abstract LeaderBoardScore[] getLeaderBoard(String p1,
                                                      int p2, int p3) throws Exception;

    public abstract Ticket[] getTickets(String p1, int p2,
                                        int p3, int p4) throws Exception;

    public abstract Announcement getAnnouncement(int p1);

    public abstract CampaignDetail getCampaignDetail(int p1)
            throws Exception;

    public abstract SgpPlayer getPlayerByIndex(int p1);

    public abstract Lottery[] getLotteries(int p1);

    public abstract SgpPlayer[] getRankedPlayers(int p1);

    /**
     * Takes a raw Class and returns Object, so every caller must cast the result itself.
     */
    public abstract Object getService(Class p1);

    public abstract void markMailRead(Mail p1);

    public abstract Save loadSave(SgpPlayer p1) throws Exception;

    public abstract SgpPlayer[] findPlayers(int p1, int p3,
                                            String p4) throws Exception;

    public abstract SgpPlayer[] findPlayersByName(String p1, int p3, int p4)
            throws Exception;

    public abstract void setFlags(String p1, boolean p2,
                                  boolean p3);

    public abstract SgpPlayer[] queryPlayers(String p1, int p3, int p4)
            throws Exception;

    public abstract void deleteSgpPlayerByPlayerId(String p1)
            throws Exception;

    public abstract void destroy();

    /**
     * Overloaded on the last argument: an int returns one String, and an int[] returns a String
     * array.
     */
    public abstract String draw(String p1, int p3, int p4)
            throws Exception;

    public abstract String[] draw(String p1, int p3, int[] p4)
            throws Exception;

    public abstract User bindAccount(String p1, String p3, String p4)
            throws Exception;

    public abstract int getCounter(int p2, String p3);

    public abstract Campaign[] getAvailableCampaigns() throws Exception;

    public abstract GachaBox[] getAvailableGachaBox();

    public abstract int getCampaignProgress(int p1, String p2)
            throws Exception;

    /**
     * The timestamp is a long; store it as long to avoid truncation.
     */
    public abstract long getCurrentTimestamp();

    public abstract int getFrindsCount(String p1) throws Exception;

    public abstract GachaBox getGachaBoxByName(String p1);

    public abstract String getHashValue(String p1, String p2)
            throws Exception;

    public abstract long getLastCheckinTime(String p1, String p2)
            throws Exception;

    public abstract String[] getListByIndex(String p1, long p3,
                                            long p5) throws Exception;

    public abstract String[] getListValue(String p1) throws Exception;

    public abstract SgpPlayer getPlayer() throws Exception;

    public abstract SgpPlayer getSgpPlayerById(String p1)
            throws Exception;

    public abstract String getValue(String p1) throws Exception;

    public abstract Server[] getServers();

    public abstract User getCurrentUser() throws Exception;

    public abstract User getUser();

    public abstract Server getServer();

    public abstract SgpPlayer[] getAllPlayers() throws Exception;

    public abstract LeaderBoardScore[] getScores(String p1, int p2)
            throws Exception;

    public abstract void invite(String p1, String p2)
            throws Exception;

    /**
     * The array form takes the list as the second argument.
     */
    public abstract void invite(String p1, String[] p2)
            throws Exception;

    public abstract boolean isMyfriend(String p1, String p2)
            throws Exception;

    /**
     * The array form returns a boolean array instead of a single boolean.
     */
    public abstract boolean[] isMyfriend(String p1, String[] p2)
            throws Exception;

    public abstract User login(String p1, String p2) throws Exception;

    public abstract void pushData(String p1, String p2)
            throws Exception;

    public abstract void pullData(String p1, String p2)
            throws Exception;

    public abstract int getRank(String p2, String p3)
            throws Exception;

    public abstract void refuse(String p1, String p2)
            throws Exception;

    /**
     * Here the array is the first argument, the reverse of invite, so check argument order when
     * switching between overloads.
     */
    public abstract void refuse(String[] p1, String p2)
            throws Exception;

    public abstract User register(String p1, String p2)
            throws Exception;

    public abstract int getSize(String p2, String p3)
            throws Exception;

    public abstract void saveOrUpdateHashValue(String p1, String p2,
                                               String p3);

    public abstract void saveOrUpdateValue(String p1, String p2);

    public abstract int getTotal(String p2, String p3)
            throws Exception;

    public abstract boolean exists(String p1, String p2)
            throws Exception;

    public abstract String encodeBytes(byte[] p1);

    /**
     * Checks the player in on the named check-in box and returns the consecutive day count
     * reached, or 0 if the player has already checked in today.
     */
    public abstract int checkin(String playerId, String boxName)
            throws Exception;

    /**
     * Stores a new player for the current user and returns the stored copy with its id.
     */
    public abstract SgpPlayer registerPlayer(SgpPlayer p1)
            throws Exception;

    /**
     * Overwrites the stored player with the same id and returns the stored copy.
     */
    public abstract SgpPlayer updatePlayer(SgpPlayer p1)
            throws Exception;

    /**
     * The inverse of encodeBytes.
     */
    public abstract byte[] decodeContent(String p1);

    public abstract void setParam(String p1, String p2);

    public abstract boolean checkBlacklist(String p1, String p2);
}
