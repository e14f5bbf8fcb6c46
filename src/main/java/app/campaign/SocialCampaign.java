package app.campaign;

import com.google.gson.annotations.SerializedName;

/** A social campaign: what it offers to share on each network and whether the user has shared it there. */
public class SocialCampaign {
    @SerializedName("networks") private Networks networks;

    public Networks getNetworks() { return networks; }
    public void setNetworks(Networks networks) { this.networks = networks; }

    /** The networks a campaign can be shared on; a null network is not offered. */
    public static class Networks {
        @SerializedName("twitter") private Network twitter;
        @SerializedName("linkedin") private Network linkedin;
        @SerializedName("facebook") private Network facebook;

        public Network getTwitter() { return twitter; }
        public Network getLinkedin() { return linkedin; }
        public Network getFacebook() { return facebook; }
    }

    /** One network's state for the user. */
    public static class Network {
        @SerializedName("hasShared") private boolean hasShared;

        public boolean getHasShared() { return hasShared; }
        public void setHasShared(boolean hasShared) { this.hasShared = hasShared; }
    }

    @SerializedName("campaignId") private String campaignId;
    @SerializedName("description") private String description;
    @SerializedName("url") private String url;

    public String getCampaignId() { return campaignId; }
    public String getDescription() { return description; }
    public String getUrl() { return url; }
}
