/*
 * Keeps the service's available campaigns and rebuilds the shared campaignData from the first
 * campaign whose type equals limitType. refreshCampaignData loads the list when it is empty, finds
 * that campaign and fetches its detail. It replaces campaignData only when both exist, so a miss
 * keeps the previous data. Service exceptions reach the caller.
 */
package com.a.a.gameservice;

import me.gall.sgp.sdk.entity.app.Campaign;
import me.gall.sgp.sdk.entity.app.CampaignDetail;

public class CampaignManager {

	public static Campaign[] campaigns;
	public static CampaignData campaignData;
	public static String limitType = "limit";
	
	/**
	 * An empty argument triggers loadCampaigns, but the search still runs on the array passed in,
	 * so a null or empty argument always returns null.
	 */
	public static Campaign findCampaign(String type, Campaign[] campaignArray)
			throws Exception {
		if (campaignArray == null || campaignArray.length <= 0) {
			loadCampaigns();
		}
		if (campaignArray != null && campaignArray.length > 0) {
			for (int i = 0; i < campaignArray.length; i++) {
				if (type.equals(campaignArray[i].getType())) {
					return campaignArray[i];
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public static CampaignDetail getCampaignDetail(int campaignId)
			throws Exception {
		return SgpClient.sgp.getCampaignDetail(campaignId);
	}

	/**
	 * Without a client, campaigns keeps its previous value.
	 */
	public static void loadCampaigns() throws Exception {
		if (SgpClient.sgp != null) {
			campaigns = SgpClient.sgp.getAvailableCampaigns();
		}
	}

	public static void refreshCampaignData() throws Exception {
		Campaign campaign;
		CampaignDetail detail = null;
		if (campaigns == null || campaigns.length <= 0) {
			loadCampaigns();
		}
		campaign = findCampaign(limitType, campaigns);
		if (campaign != null) {
			detail = getCampaignDetail(campaign.getId());
		}
		if (campaign != null && detail != null) {
			campaignData = new CampaignData();
			campaignData.setBrief(campaign);
			campaignData.setDescription(detail);
			campaignData.parseDetailLists(detail);
			campaignData.parseStaticArrays(detail);
			campaignData.parseRewardLists(campaign);
			campaignData.setTitle(campaign);
			campaignData.setLeaderboardIds(campaign);
			campaignData.setIconId(campaign);
		}
	}
}
