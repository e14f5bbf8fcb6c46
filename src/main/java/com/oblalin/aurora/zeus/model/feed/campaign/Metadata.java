/*
 * Holds the recognition part of a campaign feed post as Gson reads it from JSON. Each field is
 * filled from the key in its @SerializedName, and the getters and setters pass the fields straight
 * through without checks.
 */
package com.oblalin.aurora.zeus.model.feed.campaign;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo;

/** A b2 recognition post's award, its recipients and the company values and expertise given with it. */
public class Metadata {
    /**
     * Gson matches these by the quoted keys, not the field names. A field can be renamed, but
     * changing a key stops it being read, and a key absent from the JSON leaves its field null.
     */
    @SerializedName("award") private AwardDetail award;
    @SerializedName("recognitionAwardedTo") private List<RecognitionAwardedTo> recognitionAwardedTo;
    @SerializedName("expertise") private List<ExpertiseItem> expertiseItems;
    /**
     * Read from the JSON key dorlaZa, while the getter and setter use the field's own name.
     */
    @SerializedName("dorlaZa") private List<CompanyValueItem> suggestedDorlaZa;

    public AwardDetail getAward() { return award; }
    public void setAward(AwardDetail award) { this.award = award; }
    public List<RecognitionAwardedTo> getRecognitionAwardedTo() { return recognitionAwardedTo; }
    public void setRecognitionAwardedTo(List<RecognitionAwardedTo> recognitionAwardedTo) { this.recognitionAwardedTo = recognitionAwardedTo; }
    public List<ExpertiseItem> getExpertiseItems() { return expertiseItems; }
    public void setExpertiseItems(List<ExpertiseItem> expertiseItems) { this.expertiseItems = expertiseItems; }
    public List<CompanyValueItem> getSuggestedDorlaZa() { return suggestedDorlaZa; }
    public void setSuggestedDorlaZa(List<CompanyValueItem> suggestedDorlaZa) { this.suggestedDorlaZa = suggestedDorlaZa; }
}
