/*
 * Reacts to feature-flag evaluations in a way picked by the variant given at construction. Variant
 * 1, and any variant other than 0, 1 or 2, turn a valid string value into a boolean and store it
 * in SessionPrefs under two different settings. Variant 0 only logs the value, and variant 2
 * stores nothing.
 */
package app.evaluation;

import android.content.SharedPreferences;
import android.util.Log;

import app.helpers.AppUtils;
import app.session.SessionPrefs;

import io.harness.cfsdk.cloud.core.model.Evaluation;
import io.harness.cfsdk.cloud.events.EvaluationListener;

public final class EvaluationHandler implements EvaluationListener {
    public final int variant;
    public EvaluationHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onEvaluation(Evaluation evaluation) {
        switch (this.variant) {
            case 1:
                if (evaluation.value instanceof String &&
                     (AppUtils.isValidString(evaluation.value.toString()) )   ) {
                    // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" stores
                    // true while "yes" or "1" stores false.
                    Boolean valueOfEnabled = Boolean.valueOf(evaluation.value.toString());
                    SharedPreferences prefs = SessionPrefs.prefs;
                    SessionPrefs.setDraleLorEnabled(valueOfEnabled.booleanValue());
                }
                return;
            case 0:
                Log.i("SDKInit SDKEvent", "evaluation for flag " +  evaluation.value);
                return;
            case 2:
                if (evaluation.value instanceof String) {
                    AppUtils.isValidString(evaluation.value.toString());
                }
                return;
            default:
                // Non-String values, such as a Boolean, are ignored here and in variants 1 and 2.
                if (evaluation.value instanceof String &&
                        (AppUtils.isValidString(evaluation.value.toString())) )   {
                        Boolean valueOfEnabled = Boolean.valueOf(evaluation.value.toString());
                        SharedPreferences prefs = SessionPrefs.prefs;
                        SessionPrefs.setCreateRecognitionV2ApiEnabled(valueOfEnabled.booleanValue());
                    }
                return;
        }
    }
}
