/*
 * Wraps one of thirty protobuf lite message types in a single builder that implements many
 * com.google.api OrBuilder read interfaces at once. A constructor picks an integer variant.
 * createDelegate turns it into that type's default instance for the superclass builder, and the
 * number is kept in the public variant field. Each getter casts the inherited instance field to
 * the type it expects and delegates to it; where several types share a getter name, a switch on
 * variant picks the cast. Repeated fields come back as unmodifiable views, and variant must stay
 * in step with the held message's type.
 */
package app.util2;

import app.common.ParamChecks;
import com.google.api.AdviceOrBuilder;
import com.google.api.AuthProviderOrBuilder;
import com.google.api.AuthRequirementOrBuilder;
import com.google.api.AuthenticationOrBuilder;
import com.google.api.AuthenticationRuleOrBuilder;
import com.google.api.BackendOrBuilder;
import com.google.api.BackendRuleOrBuilder;
import com.google.api.Billing$BillingDestinationOrBuilder;
import com.google.api.BillingOrBuilder;
import com.google.api.ContextOrBuilder;
import com.google.api.ContextRuleOrBuilder;
import com.google.api.ControlOrBuilder;
import com.google.api.CustomHttpPatternOrBuilder;
import com.google.api.Distribution$BucketOptions$ExplicitOrBuilder;
import com.google.api.Distribution$BucketOptions$ExponentialOrBuilder;
import com.google.api.Distribution$BucketOptions$LinearOrBuilder;
import com.google.api.Distribution$BucketOptionsOrBuilder;
import com.google.api.Distribution$ExemplarOrBuilder;
import com.google.api.Distribution$RangeOrBuilder;
import com.google.api.DocumentationOrBuilder;
import com.google.api.DocumentationRuleOrBuilder;
import com.google.api.EndpointOrBuilder;
import com.google.api.HttpOrBuilder;
import com.google.api.HttpRuleOrBuilder;
import com.google.api.JwtLocationOrBuilder;
import com.google.api.LabelDescriptorOrBuilder;
import com.google.api.LogDescriptorOrBuilder;
import com.google.api.Logging$LoggingDestinationOrBuilder;
import com.google.api.LoggingOrBuilder;
import com.google.api.MetricDescriptorOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.Collections;
import java.util.List;

/**
 * Acts as a read view over whichever message the builder holds. Each method casts the inherited
 * instance field without any check of its own, and a cast to a type that message is not an
 * instance of throws ClassCastException. For example, after new ApiMessageWrapper(16) the held
 * message comes from LinearBuckets.getDefaultInstance(). getWidth, getOffset and
 * getNumFiniteBuckets (through its default branch) cast to LinearBuckets, while getScale casts to
 * ExponentialBuckets.
 */
public final class ApiMessageWrapper extends com.google.protobuf.GeneratedMessageLite.Builder implements AdviceOrBuilder, AuthProviderOrBuilder, AuthRequirementOrBuilder, AuthenticationOrBuilder, AuthenticationRuleOrBuilder, BackendOrBuilder, BackendRuleOrBuilder, Billing$BillingDestinationOrBuilder, BillingOrBuilder, ContextOrBuilder, ContextRuleOrBuilder, ControlOrBuilder, CustomHttpPatternOrBuilder, Distribution$BucketOptionsOrBuilder, Distribution$BucketOptions$ExplicitOrBuilder, Distribution$BucketOptions$ExponentialOrBuilder, Distribution$BucketOptions$LinearOrBuilder, Distribution$ExemplarOrBuilder, Distribution$RangeOrBuilder, DocumentationOrBuilder, DocumentationRuleOrBuilder, EndpointOrBuilder, HttpOrBuilder, HttpRuleOrBuilder, JwtLocationOrBuilder, LabelDescriptorOrBuilder, LogDescriptorOrBuilder, LoggingOrBuilder, Logging$LoggingDestinationOrBuilder, MetricDescriptorOrBuilder {
    // Selects which message type is wrapped; every switch below dispatches on it.
    public int variant;

    /**
     * Variant 0 has no case in createDelegate and gets SfProgressViewHolder through its default
     * branch. Only getDescription and getDescriptionBytes have a case 0, so they are the getters
     * matched to this form.
     */
    public ApiMessageWrapper() {
        this(0);
    }

    /**
     * The overload is picked by the argument's static type. Variant 4 holds a
     * ContentListingSource, which is read by case 4 of getSelector, getOauth, hasOauth,
     * getAllowWithoutCredential and the requirements getters.
     */
    public ApiMessageWrapper(AccountRepository accountRepository) {
        this(4);
        // Stores the same number that this(4) already put in variant, so the field and the held
        // message type agree.
        this.variant = 4;
    }

    /**
     * Variant 11 holds an EnvironmentSettings; getEnvironment and getEnvironmentBytes read it.
     */
    public ApiMessageWrapper(BooleanResult booleanResult) {
        this(11);
        this.variant = 11;
    }

    /**
     * Variant 22 holds a RuleSettings. It is also the fallback of getRulesList and getRulesCount,
     * so any variant other than 3, 5, 9 or 19 reaches that cast.
     */
    public ApiMessageWrapper(CommentRepository commentRepository) {
        this(22);
        this.variant = 22;
    }

    /**
     * Variant 9 holds a RuleList, read by getContextRules and by case 9 of getRulesList and
     * getRulesCount.
     */
    public ApiMessageWrapper(FeedRepository feedRepository) {
        this(9);
        this.variant = 9;
    }

    /**
     * Variant 23 holds a RuleConfig. The verb getters (getGet, getPost, getPut, getPatch,
     * getDelete, getCustom), the body fields, the additional bindings, getPatternCase and the
     * default branch of getSelector all cast to it.
     */
    public ApiMessageWrapper(HomeFragment2 homeFragment2) {
        this(23);
        this.variant = 23;
    }

    /**
     * Variant 20 holds a DescriptionSettings. It has its own case in getDescription and
     * getSelector and is the one type getDeprecationDescription casts to.
     */
    public ApiMessageWrapper(LoginRepository loginRepository) {
        this(20);
        this.variant = 20;
    }

    /**
     * Variant 21 holds an ApiSettings, read by the aliases and features getters, getAllowCors,
     * getTarget and case 21 of getName.
     */
    public ApiMessageWrapper(MembershipClickListener membershipClickListener) {
        this(21);
        this.variant = 21;
    }

    /**
     * Variant 26 holds a LabelSettings. It is the one explicit case in the getDisplayName and
     * labels switches, which otherwise fall to MetricSettings.
     */
    public ApiMessageWrapper(MentionRepository mentionRepository) {
        this(26);
        this.variant = 26;
    }

    /**
     * Variant 19 holds a TextUtils2, read by getRules(int), the pages getters,
     * getDocumentationRootUrl, getOverview, getSummary and case 19 of the rules switches.
     */
    public ApiMessageWrapper(NotificationRepository notificationRepository) {
        this(19);
        this.variant = 19;
    }

    /**
     * Variant 10 holds an ExtensionSettings. It is the source of the requested, provided and
     * allowed request and response extension lists, and of case 10 in getSelector.
     */
    public ApiMessageWrapper(PageRepository pageRepository) {
        this(10);
        this.variant = 10;
    }

    /**
     * Variant 2 holds an AudienceSettings. getProviderId reads it, and getAudiences reaches it
     * through the default branch for any variant except 1.
     */
    public ApiMessageWrapper(ParamChecks paramChecks) {
        this(2);
        this.variant = 2;
    }

    /**
     * Variant 6 holds an ErrorConsumer, read by getAddress, getProtocol, the three deadline
     * getters, getDisableAuth, getJwtAudience, the path translation getters and
     * getAuthenticationCase.
     */
    public ApiMessageWrapper(ReactionRepository reactionRepository) {
        this(6);
        this.variant = 6;
    }

    /**
     * Variant 5 holds a ContentRepository, read by getBackendRules and by case 5 of getRulesList
     * and getRulesCount.
     */
    public ApiMessageWrapper(SearchRepository searchRepository) {
        this(5);
        this.variant = 5;
    }

    /**
     * Variant 24 holds a FieldSettings, read by getHeader, getQuery, getValuePrefix and getInCase.
     */
    public ApiMessageWrapper(SettingsRepository settingsRepository) {
        this(24);
        this.variant = 24;
    }

    /**
     * Variant 25 holds a ValueSettings. Its value type is read through getLabelValueType or
     * through case 25 of getValueTypeValue, because getValueType always casts to MetricSettings.
     */
    public ApiMessageWrapper(TagRepository tagRepository) {
        this(25);
        this.variant = 25;
    }

    /**
     * Variant 3 holds a ProviderList, read by getAuthenticationRules, the providers getters and
     * case 3 of the rules switches.
     */
    public ApiMessageWrapper(TimelineConstants timelineConstants) {
        this(3);
        this.variant = 3;
    }

    /**
     * Variant 12 holds a KindSettings, read by getKind and getPath.
     */
    public ApiMessageWrapper(UserRepository userRepository) {
        this(12);
        this.variant = 12;
    }

    /**
     * Variant 29 holds a MetricSettings. It is the default branch of getDescription,
     * getDisplayName, getName, the labels getters and getValueTypeValue. It is also the one cast
     * target of getType, getUnit, getMetricKind, getLaunchStage and the metadata getters.
     */
    public ApiMessageWrapper(ViewUtils viewUtils) {
        this(29);
        this.variant = 29;
    }

    /**
     * Variant 1 holds an AwardRepository, read by the issuer, getJwksUri, authorization URL, id
     * and JWT location getters and by case 1 of getAudiences. Any reference whose static type
     * matches none of the overloads above lands here, including a boxed Integer. Java chooses an
     * overload applicable without unboxing first, so new ApiMessageWrapper(Integer.valueOf(16))
     * yields variant 1, not 16.
     */
    public ApiMessageWrapper(Object obj) {
        this(1);
        this.variant = 1;
    }

    /**
     * The int chooses between two variants. A selector of 28 gives LogSettings and every other
     * value gives 27, DestinationSettings; for example, (5, checks) yields 27. With a ParamChecks
     * second argument this overload is more specific than (int, Object) and wins.
     */
    public ApiMessageWrapper(int selector, ParamChecks paramChecks) {
        this(selector == 28 ? 28 : 27);
    }

    /**
     * A selector of 8 gives ConsumerDestinationList and any other value gives 7, MetricsSettings;
     * for example, (3, 0) yields 7. An int second argument picks this overload over (int, Object)
     * because it needs no boxing.
     */
    public ApiMessageWrapper(int selector, int unused) {
        this(selector == 8 ? 8 : 7);
    }

    /**
     * Returns an indexed element from the DestinationSettings of variant 27. Unlike
     * getConsumerDestinationsCount and getConsumerDestinationsList, it has no case for variant 8,
     * so a variant-8 count pairs with getBillingConsumerDestinations instead.
     */
    @Override
    public final LogSettings getConsumerDestinations(int index) {
        return ((DestinationSettings) this.instance).getConsumerDestinations(index);
    }

    /**
     * Returns an indexed rule from the TextUtils2 of variant 19 with no switch, whereas
     * getRulesCount and getRulesList dispatch over five variants. For any other variant, a count
     * taken there does not size this list.
     */
    @Override
    public final DescriptionSettings getRules(int index) {
        return ((TextUtils2) this.instance).getRules(index);
    }

    /**
     * Elements are RuleConfig messages, the type variant 23 wraps; the list itself lives on the
     * RuleSettings of variant 22.
     */
    @Override
    public final RuleConfig getHttpRules(int index) {
        return ((RuleSettings) this.instance).getHttpRules(index);
    }

    /**
     * Elements are ContentListingSource messages, the type variant 4 wraps, taken from the
     * ProviderList of variant 3.
     */
    @Override
    public final ContentListingSource getAuthenticationRules(int index) {
        return ((ProviderList) this.instance).getAuthenticationRules(index);
    }

    /**
     * Elements are ExtensionSettings messages, the type variant 10 wraps, taken from the RuleList
     * of variant 9.
     */
    @Override
    public final ExtensionSettings getContextRules(int index) {
        return ((RuleList) this.instance).getContextRules(index);
    }

    /**
     * Returns the enum form for MetricSettings only. Variant 25 exposes its own kind through
     * getLabelValueType, a different return type.
     */
    @Override
    public final ValueType getValueType() {
        return ((MetricSettings) this.instance).getValueType();
    }

    /**
     * Selectors 14 to 18 pass through unchanged and anything else becomes 13, BucketOptions. For
     * example, (16, x) yields LinearBuckets, while (20, x) and (-1, x) both yield BucketOptions.
     * This overload is reached when the second argument is a reference that (int, ParamChecks)
     * does not match.
     */
    public ApiMessageWrapper(int selector, Object obj) {
        this(selector >= 14 && selector <= 18 ? selector : 13);
    }

    /**
     * Every constructor ends here. createDelegate runs inside the super(...) argument, before the
     * object exists, which is why it has to be static. variant is assigned afterwards, and apart
     * from the held message it is all the getters consult. Values outside 0 to 29 still construct
     * and get SfProgressViewHolder while variant keeps the raw number. For such a value no switch
     * case matches, and no default branch casts to SfProgressViewHolder.
     */
    public ApiMessageWrapper(int i) {
        super(createDelegate(i));
        this.variant = i;
    }

    // Default instance of the message type that belongs to the given variant.
    private static com.google.protobuf.GeneratedMessageLite createDelegate(int i) {
        // Cases 1 through 29 are explicit; 0 and every other int fall to the default. These
        // numbers must match the constructors and the getter switch cases, since nothing else ties
        // a number to a type.
        switch (i) {
            case 1:
                return AwardRepository.getDefaultInstance();
            case 2:
                return AudienceSettings.getDefaultInstance();
            case 3:
                return ProviderList.getDefaultInstance();
            case 4:
                return ContentListingSource.getDefaultInstance();
            case 5:
                return ContentRepository.getDefaultInstance();
            case 6:
                return ErrorConsumer.getDefaultInstance();
            case 7:
                return MetricsSettings.getDefaultInstance();
            case 8:
                return ConsumerDestinationList.getDefaultInstance();
            case 9:
                return RuleList.getDefaultInstance();
            case 10:
                return ExtensionSettings.getDefaultInstance();
            case 11:
                return EnvironmentSettings.getDefaultInstance();
            case 12:
                return KindSettings.getDefaultInstance();
            case 13:
                return BucketOptions.getDefaultInstance();
            case 14:
                return BoundsSettings.getDefaultInstance();
            case 15:
                return ExponentialBuckets.getDefaultInstance();
            case 16:
                return LinearBuckets.getDefaultInstance();
            case 17:
                return DialogClickListener.getDefaultInstance();
            case 18:
                return NetworkInterceptor.getDefaultInstance();
            case 19:
                return TextUtils2.getDefaultInstance();
            case 20:
                return DescriptionSettings.getDefaultInstance();
            case 21:
                return ApiSettings.getDefaultInstance();
            case 22:
                return RuleSettings.getDefaultInstance();
            case 23:
                return RuleConfig.getDefaultInstance();
            case 24:
                return FieldSettings.getDefaultInstance();
            case 25:
                return ValueSettings.getDefaultInstance();
            case 26:
                return LabelSettings.getDefaultInstance();
            case 27:
                return DestinationSettings.getDefaultInstance();
            case 28:
                return LogSettings.getDefaultInstance();
            case 29:
                return MetricSettings.getDefaultInstance();
            default:
                // Shared by variant 0 and any variant outside 1 to 29.
                return SfProgressViewHolder.getDefaultInstance();
        }
    }

    /**
     * Collections.unmodifiableList hands back a read view: add, set or remove on it throws
     * UnsupportedOperationException, while reads go through to the message's own list. Every list
     * getter below follows this pattern.
     */
    @Override
    public final List getAdditionalBindingsList() {
        return Collections.unmodifiableList(((RuleConfig) this.instance).getAdditionalBindingsList());
    }

    @Override
    public final List getRulesList() {
        // Five types carry rules: 3, 5, 9 and 19 have cases and RuleSettings takes the rest. A
        // wrapper of variant 6 (ErrorConsumer), for instance, reaches the RuleSettings cast.
        switch (this.variant) {
            case 3:
                return Collections.unmodifiableList(((ProviderList) this.instance).getRulesList());
            case 5:
                return Collections.unmodifiableList(((ContentRepository) this.instance).getRulesList());
            case 9:
                return Collections.unmodifiableList(((RuleList) this.instance).getRulesList());
            case 19:
                return Collections.unmodifiableList(((TextUtils2) this.instance).getRulesList());
            default:
                return Collections.unmodifiableList(((RuleSettings) this.instance).getRulesList());
        }
    }

    @Override
    public final List getAllowedRequestExtensionsList() {
        return Collections.unmodifiableList(((ExtensionSettings) this.instance).getAllowedRequestExtensionsList());
    }

    @Override
    public final List getAllowedResponseExtensionsList() {
        return Collections.unmodifiableList(((ExtensionSettings) this.instance).getAllowedResponseExtensionsList());
    }

    @Override
    public final List getAttachmentsList() {
        return Collections.unmodifiableList(((DialogClickListener) this.instance).getAttachmentsList());
    }

    @Override
    public final String getAudiences() {
        // Variant 1 reads AwardRepository; every other variant is treated as the AudienceSettings
        // of variant 2.
        switch (this.variant) {
            case 1:
                return ((AwardRepository) this.instance).getAudiences();
            default:
                return ((AudienceSettings) this.instance).getAudiences();
        }
    }

    @Override
    public final com.google.protobuf.ByteString getAudiencesBytes() {
        // The cases must mirror getAudiences, so that the string and its bytes come from the same
        // cast target for any variant.
        switch (this.variant) {
            case 1:
                return ((AwardRepository) this.instance).getAudiencesBytes();
            default:
                return ((AudienceSettings) this.instance).getAudiencesBytes();
        }
    }

    @Override
    public final List getBoundsList() {
        // Bound values of the BoundsSettings held by variant 14.
        return Collections.unmodifiableList(((BoundsSettings) this.instance).getBoundsList());
    }

    /**
     * Billing form for variant 8, matching case 8 of getConsumerDestinationsCount. Its elements
     * are MetricsSettings messages, the type variant 7 wraps.
     */
    @Override
    public final MetricsSettings getBillingConsumerDestinations(int index) {
        return ((ConsumerDestinationList) this.instance).getBillingConsumerDestinations(index);
    }

    @Override
    public final int getConsumerDestinationsCount() {
        // Variant 8 counts ConsumerDestinationList entries; every other variant is treated as
        // DestinationSettings, variant 27.
        switch (this.variant) {
            case 8:
                return ((ConsumerDestinationList) this.instance).getConsumerDestinationsCount();
            default:
                return ((DestinationSettings) this.instance).getConsumerDestinationsCount();
        }
    }

    @Override
    public final List getConsumerDestinationsList() {
        // Same case split as the count above, so size and contents agree for variants 8 and 27.
        switch (this.variant) {
            case 8:
                return Collections.unmodifiableList(((ConsumerDestinationList) this.instance).getConsumerDestinationsList());
            default:
                return Collections.unmodifiableList(((DestinationSettings) this.instance).getConsumerDestinationsList());
        }
    }

    @Override
    public final String getDescription() {
        // Five types carry a description: 0, 20, 25 and 26 have cases and MetricSettings takes the
        // rest. For example, variant 20 returns the DescriptionSettings text, while variant 23
        // casts to MetricSettings.
        switch (this.variant) {
            case 0:
                return ((SfProgressViewHolder) this.instance).getDescription();
            case 20:
                return ((DescriptionSettings) this.instance).getDescription();
            case 25:
                return ((ValueSettings) this.instance).getDescription();
            case 26:
                return ((LabelSettings) this.instance).getDescription();
            default:
                return ((MetricSettings) this.instance).getDescription();
        }
    }

    @Override
    public final com.google.protobuf.ByteString getDescriptionBytes() {
        // The cases must stay identical to getDescription, or the text and its bytes could be read
        // from different cast targets for the same variant.
        switch (this.variant) {
            case 0:
                return ((SfProgressViewHolder) this.instance).getDescriptionBytes();
            case 20:
                return ((DescriptionSettings) this.instance).getDescriptionBytes();
            case 25:
                return ((ValueSettings) this.instance).getDescriptionBytes();
            case 26:
                return ((LabelSettings) this.instance).getDescriptionBytes();
            default:
                return ((MetricSettings) this.instance).getDescriptionBytes();
        }
    }

    @Override
    public final String getDisplayName() {
        // Two types carry a display name: variant 26 reads LabelSettings and every other variant
        // reads MetricSettings.
        switch (this.variant) {
            case 26:
                return ((LabelSettings) this.instance).getDisplayName();
            default:
                return ((MetricSettings) this.instance).getDisplayName();
        }
    }

    @Override
    public final com.google.protobuf.ByteString getDisplayNameBytes() {
        switch (this.variant) {
            case 26:
                return ((LabelSettings) this.instance).getDisplayNameBytes();
            default:
                return ((MetricSettings) this.instance).getDisplayNameBytes();
        }
    }

    @Override
    public final List getAliasesList() {
        // Reads ApiSettings, variant 21, with no switch; getAliasesCount and getAliases(int) read
        // the same message.
        return Collections.unmodifiableList(((ApiSettings) this.instance).getAliasesList());
    }

    @Override
    public final List getFeaturesList() {
        return Collections.unmodifiableList(((ApiSettings) this.instance).getFeaturesList());
    }

    @Override
    public final List getJwtLocationsList() {
        // Elements are FieldSettings messages, the type of variant 24, held in variant 1's
        // AwardRepository.
        return Collections.unmodifiableList(((AwardRepository) this.instance).getJwtLocationsList());
    }

    @Override
    public final ValueSettings getLabels(int index) {
        // Label elements are ValueSettings messages, the type variant 25 wraps. Variant 26 reads
        // them from LabelSettings and every other variant from MetricSettings.
        switch (this.variant) {
            case 26:
                return ((LabelSettings) this.instance).getLabels(index);
            default:
                return ((MetricSettings) this.instance).getLabels(index);
        }
    }

    @Override
    public final int getLabelsCount() {
        // Same split as getLabels, so an index below this count addresses the same list for both
        // variants.
        switch (this.variant) {
            case 26:
                return ((LabelSettings) this.instance).getLabelsCount();
            default:
                return ((MetricSettings) this.instance).getLabelsCount();
        }
    }

    @Override
    public final List getLabelsList() {
        switch (this.variant) {
            case 26:
                return Collections.unmodifiableList(((LabelSettings) this.instance).getLabelsList());
            default:
                return Collections.unmodifiableList(((MetricSettings) this.instance).getLabelsList());
        }
    }

    @Override
    public final List getLogsList() {
        // Log names held by the LogSettings of variant 28.
        return Collections.unmodifiableList(((LogSettings) this.instance).getLogsList());
    }

    @Override
    public final List getMetricsList() {
        // Metric names held by the MetricsSettings of variant 7.
        return Collections.unmodifiableList(((MetricsSettings) this.instance).getMetricsList());
    }

    @Override
    public final String getMonitoredResource() {
        // Variant 7 reads MetricsSettings and any other variant falls to LogSettings. Both
        // destination element types expose a monitored resource through this one method.
        switch (this.variant) {
            case 7:
                return ((MetricsSettings) this.instance).getMonitoredResource();
            default:
                return ((LogSettings) this.instance).getMonitoredResource();
        }
    }

    @Override
    public final com.google.protobuf.ByteString getMonitoredResourceBytes() {
        switch (this.variant) {
            case 7:
                return ((MetricsSettings) this.instance).getMonitoredResourceBytes();
            default:
                return ((LogSettings) this.instance).getMonitoredResourceBytes();
        }
    }

    @Override
    public final String getName() {
        // Three sources: 21 reads ApiSettings, 26 reads LabelSettings, and every other variant
        // reads MetricSettings. Variant 0 also reaches MetricSettings here even though
        // getDescription has a case for it.
        switch (this.variant) {
            case 21:
                return ((ApiSettings) this.instance).getName();
            case 26:
                return ((LabelSettings) this.instance).getName();
            default:
                return ((MetricSettings) this.instance).getName();
        }
    }

    @Override
    public final com.google.protobuf.ByteString getNameBytes() {
        switch (this.variant) {
            case 21:
                return ((ApiSettings) this.instance).getNameBytes();
            case 26:
                return ((LabelSettings) this.instance).getNameBytes();
            default:
                return ((MetricSettings) this.instance).getNameBytes();
        }
    }

    @Override
    public final int getNumFiniteBuckets() {
        // Both exponential (15) and linear (16) layouts have a finite bucket count; any variant
        // other than 15 is cast to LinearBuckets.
        switch (this.variant) {
            case 15:
                return ((ExponentialBuckets) this.instance).getNumFiniteBuckets();
            default:
                return ((LinearBuckets) this.instance).getNumFiniteBuckets();
        }
    }

    @Override
    public final List getPagesList() {
        // Page elements from the TextUtils2 of variant 19; Page is not one of the wrapped variant
        // types.
        return Collections.unmodifiableList(((TextUtils2) this.instance).getPagesList());
    }

    @Override
    public final List getProducerDestinationsList() {
        // Only DestinationSettings has producer destinations, so unlike the consumer form there is
        // no switch. Its elements are LogSettings messages, variant 28.
        return Collections.unmodifiableList(((DestinationSettings) this.instance).getProducerDestinationsList());
    }

    @Override
    public final List getProvidedList() {
        return Collections.unmodifiableList(((ExtensionSettings) this.instance).getProvidedList());
    }

    @Override
    public final List getProvidersList() {
        // Provider elements are AwardRepository messages, the type of variant 1, held in variant
        // 3's ProviderList.
        return Collections.unmodifiableList(((ProviderList) this.instance).getProvidersList());
    }

    @Override
    public final List getRequestedList() {
        return Collections.unmodifiableList(((ExtensionSettings) this.instance).getRequestedList());
    }

    @Override
    public final List getRequirementsList() {
        // Requirements are AudienceSettings messages (variant 2) kept inside the
        // ContentListingSource of variant 4.
        return Collections.unmodifiableList(((ContentListingSource) this.instance).getRequirementsList());
    }

    @Override
    public final int getRulesCount() {
        // The cases must match getRulesList, so a count and the list it sizes come from one
        // message; for example, variant 9 reads RuleList for both.
        switch (this.variant) {
            case 3:
                return ((ProviderList) this.instance).getRulesCount();
            case 5:
                return ((ContentRepository) this.instance).getRulesCount();
            case 9:
                return ((RuleList) this.instance).getRulesCount();
            case 19:
                return ((TextUtils2) this.instance).getRulesCount();
            default:
                return ((RuleSettings) this.instance).getRulesCount();
        }
    }

    @Override
    public final String getSelector() {
        // Five rule types carry a selector: 4, 6, 10 and 20 have cases and RuleConfig takes the
        // rest. So variant 22, a RuleSettings, lands on the RuleConfig cast.
        switch (this.variant) {
            case 4:
                return ((ContentListingSource) this.instance).getSelector();
            case 6:
                return ((ErrorConsumer) this.instance).getSelector();
            case 10:
                return ((ExtensionSettings) this.instance).getSelector();
            case 20:
                return ((DescriptionSettings) this.instance).getSelector();
            default:
                return ((RuleConfig) this.instance).getSelector();
        }
    }

    @Override
    public final com.google.protobuf.ByteString getSelectorBytes() {
        // The cases must mirror getSelector, so the string and its bytes share one cast target.
        switch (this.variant) {
            case 4:
                return ((ContentListingSource) this.instance).getSelectorBytes();
            case 6:
                return ((ErrorConsumer) this.instance).getSelectorBytes();
            case 10:
                return ((ExtensionSettings) this.instance).getSelectorBytes();
            case 20:
                return ((DescriptionSettings) this.instance).getSelectorBytes();
            default:
                return ((RuleConfig) this.instance).getSelectorBytes();
        }
    }

    @Override
    public final ValueKind getLabelValueType() {
        // Returns ValueKind, a different type from the ValueType returned by getValueType.
        return ((ValueSettings) this.instance).getLabelValueType();
    }

    @Override
    public final int getValueTypeValue() {
        // The numeric form covers both variant 25 and the MetricSettings default, while the enum
        // forms are split across two methods.
        switch (this.variant) {
            case 25:
                return ((ValueSettings) this.instance).getValueTypeValue();
            default:
                return ((MetricSettings) this.instance).getValueTypeValue();
        }
    }

    @Override
    public final boolean hasMetadata() {
        // Presence flag for the message getMetadata returns; both read the MetricSettings of
        // variant 29.
        return ((MetricSettings) this.instance).hasMetadata();
    }

    @Override
    public final ErrorConsumer getBackendRules(int index) {
        // Backend rule elements are ErrorConsumer messages, the type of variant 6, held in variant
        // 5.
        return ((ContentRepository) this.instance).getBackendRules(index);
    }

    @Override
    public final OauthSettings getOauth() {
        // Returns OauthSettings from variant 4; hasOauth below reports whether the field is
        // present.
        return ((ContentListingSource) this.instance).getOauth();
    }

    @Override
    public final boolean hasOauth() {
        return ((ContentListingSource) this.instance).hasOauth();
    }

    @Override
    public final AudienceSettings getRequirements(int index) {
        return ((ContentListingSource) this.instance).getRequirements(index);
    }

    @Override
    public final int getRequirementsCount() {
        return ((ContentListingSource) this.instance).getRequirementsCount();
    }

    /**
     * Boolean flag of the same ContentListingSource that holds the requirements and oauth fields.
     */
    @Override
    public final boolean getAllowWithoutCredential() {
        return ((ContentListingSource) this.instance).getAllowWithoutCredential();
    }

    @Override
    public final String getProviderId() {
        return ((AudienceSettings) this.instance).getProviderId();
    }

    @Override
    public final com.google.protobuf.ByteString getProviderIdBytes() {
        return ((AudienceSettings) this.instance).getProviderIdBytes();
    }

    @Override
    public final ContentDetailViewModel getOptionsCase() {
        return ((BucketOptions) this.instance).getOptionsCase();
    }

    @Override
    public final String getAddress() {
        return ((ErrorConsumer) this.instance).getAddress();
    }

    @Override
    public final com.google.protobuf.ByteString getAddressBytes() {
        return ((ErrorConsumer) this.instance).getAddressBytes();
    }

    @Override
    public final double getDeadline() {
        // Deadline values come back as doubles from the ErrorConsumer of variant 6; getMinDeadline
        // and getOperationDeadline read sibling fields of the same message.
        return ((ErrorConsumer) this.instance).getDeadline();
    }

    @Override
    public final boolean getDisableAuth() {
        return ((ErrorConsumer) this.instance).getDisableAuth();
    }

    @Override
    public final String getJwtAudience() {
        return ((ErrorConsumer) this.instance).getJwtAudience();
    }

    @Override
    public final com.google.protobuf.ByteString getJwtAudienceBytes() {
        return ((ErrorConsumer) this.instance).getJwtAudienceBytes();
    }

    @Override
    public final double getMinDeadline() {
        return ((ErrorConsumer) this.instance).getMinDeadline();
    }

    @Override
    public final double getOperationDeadline() {
        return ((ErrorConsumer) this.instance).getOperationDeadline();
    }

    @Override
    public final double getScale() {
        // Exponential layout parameters from variant 15; getGrowthFactor reads the same message.
        return ((ExponentialBuckets) this.instance).getScale();
    }

    @Override
    public final double getGrowthFactor() {
        return ((ExponentialBuckets) this.instance).getGrowthFactor();
    }

    @Override
    public final com.google.protobuf.Any getAttachments(int index) {
        // Attachments are protobuf Any values held by variant 17's DialogClickListener, alongside
        // its value and timestamp.
        return ((DialogClickListener) this.instance).getAttachments(index);
    }

    @Override
    public final int getAttachmentsCount() {
        return ((DialogClickListener) this.instance).getAttachmentsCount();
    }

    @Override
    public final Timestamp getTimestamp() {
        // Returns a protobuf Timestamp; hasTimestamp reports whether it is set.
        return ((DialogClickListener) this.instance).getTimestamp();
    }

    @Override
    public final boolean hasTimestamp() {
        return ((DialogClickListener) this.instance).hasTimestamp();
    }

    @Override
    public final double getValue() {
        return ((DialogClickListener) this.instance).getValue();
    }

    @Override
    public final double getMax() {
        // getMax and getMin read the NetworkInterceptor of variant 18.
        return ((NetworkInterceptor) this.instance).getMax();
    }

    @Override
    public final double getMin() {
        return ((NetworkInterceptor) this.instance).getMin();
    }

    @Override
    public final boolean getAllowCors() {
        // Flag on the ApiSettings of variant 21, next to getTarget.
        return ((ApiSettings) this.instance).getAllowCors();
    }

    @Override
    public final String getTarget() {
        return ((ApiSettings) this.instance).getTarget();
    }

    @Override
    public final com.google.protobuf.ByteString getTargetBytes() {
        return ((ApiSettings) this.instance).getTargetBytes();
    }

    @Override
    public final MetadataSettings getMetadata() {
        return ((MetricSettings) this.instance).getMetadata();
    }

    @Override
    public final String getDeprecationDescription() {
        // Reads the DescriptionSettings of variant 20, the one type cast here.
        return ((DescriptionSettings) this.instance).getDeprecationDescription();
    }

    @Override
    public final com.google.protobuf.ByteString getDeprecationDescriptionBytes() {
        return ((DescriptionSettings) this.instance).getDeprecationDescriptionBytes();
    }

    @Override
    public final String getHeader() {
        // Header, query and value prefix all live on the FieldSettings of variant 24; getInCase
        // returns its InCase value.
        return ((FieldSettings) this.instance).getHeader();
    }

    @Override
    public final com.google.protobuf.ByteString getHeaderBytes() {
        return ((FieldSettings) this.instance).getHeaderBytes();
    }

    @Override
    public final String getQuery() {
        return ((FieldSettings) this.instance).getQuery();
    }

    @Override
    public final com.google.protobuf.ByteString getQueryBytes() {
        return ((FieldSettings) this.instance).getQueryBytes();
    }

    @Override
    public final String getValuePrefix() {
        return ((FieldSettings) this.instance).getValuePrefix();
    }

    @Override
    public final com.google.protobuf.ByteString getValuePrefixBytes() {
        return ((FieldSettings) this.instance).getValuePrefixBytes();
    }

    @Override
    public final InCase getInCase() {
        return ((FieldSettings) this.instance).getInCase();
    }

    @Override
    public final RuleConfig getAdditionalBindings(int index) {
        // Additional bindings are themselves RuleConfig messages, so each element offers the same
        // RuleConfig getters as variant 23.
        return ((RuleConfig) this.instance).getAdditionalBindings(index);
    }

    @Override
    public final int getAdditionalBindingsCount() {
        return ((RuleConfig) this.instance).getAdditionalBindingsCount();
    }

    @Override
    public final String getBody() {
        return ((RuleConfig) this.instance).getBody();
    }

    @Override
    public final com.google.protobuf.ByteString getBodyBytes() {
        return ((RuleConfig) this.instance).getBodyBytes();
    }

    @Override
    public final String getDelete() {
        return ((RuleConfig) this.instance).getDelete();
    }

    @Override
    public final com.google.protobuf.ByteString getDeleteBytes() {
        return ((RuleConfig) this.instance).getDeleteBytes();
    }

    @Override
    public final String getGet() {
        // Each verb getter reads a separate RuleConfig field; getPatternCase returns the
        // PatternCase of the same message.
        return ((RuleConfig) this.instance).getGet();
    }

    @Override
    public final com.google.protobuf.ByteString getGetBytes() {
        return ((RuleConfig) this.instance).getGetBytes();
    }

    @Override
    public final KindSettings getCustom() {
        // The custom pattern is a KindSettings message, the type variant 12 wraps, so getKind and
        // getPath describe its contents.
        return ((RuleConfig) this.instance).getCustom();
    }

    @Override
    public final boolean hasCustom() {
        return ((RuleConfig) this.instance).hasCustom();
    }

    @Override
    public final String getPatch() {
        return ((RuleConfig) this.instance).getPatch();
    }

    @Override
    public final com.google.protobuf.ByteString getPatchBytes() {
        return ((RuleConfig) this.instance).getPatchBytes();
    }

    @Override
    public final String getPost() {
        return ((RuleConfig) this.instance).getPost();
    }

    @Override
    public final com.google.protobuf.ByteString getPostBytes() {
        return ((RuleConfig) this.instance).getPostBytes();
    }

    @Override
    public final String getPut() {
        return ((RuleConfig) this.instance).getPut();
    }

    @Override
    public final com.google.protobuf.ByteString getPutBytes() {
        return ((RuleConfig) this.instance).getPutBytes();
    }

    @Override
    public final String getResponseBody() {
        return ((RuleConfig) this.instance).getResponseBody();
    }

    @Override
    public final com.google.protobuf.ByteString getResponseBodyBytes() {
        return ((RuleConfig) this.instance).getResponseBodyBytes();
    }

    @Override
    public final PatternCase getPatternCase() {
        return ((RuleConfig) this.instance).getPatternCase();
    }

    @Override
    public final boolean getFullyDecodeReservedExpansion() {
        // Flag on the RuleSettings of variant 22.
        return ((RuleSettings) this.instance).getFullyDecodeReservedExpansion();
    }

    @Override
    public final String getType() {
        return ((MetricSettings) this.instance).getType();
    }

    @Override
    public final com.google.protobuf.ByteString getTypeBytes() {
        return ((MetricSettings) this.instance).getTypeBytes();
    }

    @Override
    public final LaunchStage getLaunchStage() {
        // Enum form; getLaunchStageValue gives the raw int of the same field.
        return ((MetricSettings) this.instance).getLaunchStage();
    }

    @Override
    public final int getLaunchStageValue() {
        return ((MetricSettings) this.instance).getLaunchStageValue();
    }

    @Override
    public final MetricKind getMetricKind() {
        // Enum form; getMetricKindValue gives the raw int.
        return ((MetricSettings) this.instance).getMetricKind();
    }

    @Override
    public final int getMetricKindValue() {
        return ((MetricSettings) this.instance).getMetricKindValue();
    }

    @Override
    public final String getUnit() {
        return ((MetricSettings) this.instance).getUnit();
    }

    @Override
    public final com.google.protobuf.ByteString getUnitBytes() {
        return ((MetricSettings) this.instance).getUnitBytes();
    }

    @Override
    public final String getAliases(int index) {
        // Indexed alias string; getAliasesBytes gives the ByteString of the same element.
        return ((ApiSettings) this.instance).getAliases(index);
    }

    @Override
    public final com.google.protobuf.ByteString getAliasesBytes(int index) {
        return ((ApiSettings) this.instance).getAliasesBytes(index);
    }

    @Override
    public final int getAliasesCount() {
        return ((ApiSettings) this.instance).getAliasesCount();
    }

    @Override
    public final String getFeatures(int index) {
        return ((ApiSettings) this.instance).getFeatures(index);
    }

    @Override
    public final com.google.protobuf.ByteString getFeaturesBytes(int index) {
        return ((ApiSettings) this.instance).getFeaturesBytes(index);
    }

    @Override
    public final int getFeaturesCount() {
        return ((ApiSettings) this.instance).getFeaturesCount();
    }

    @Override
    public final AwardRepository getProviders(int index) {
        return ((ProviderList) this.instance).getProviders(index);
    }

    @Override
    public final int getProvidersCount() {
        return ((ProviderList) this.instance).getProvidersCount();
    }

    @Override
    public final String getIssuer() {
        return ((AwardRepository) this.instance).getIssuer();
    }

    @Override
    public final com.google.protobuf.ByteString getIssuerBytes() {
        return ((AwardRepository) this.instance).getIssuerBytes();
    }

    @Override
    public final String getJwksUri() {
        return ((AwardRepository) this.instance).getJwksUri();
    }

    @Override
    public final com.google.protobuf.ByteString getJwksUriBytes() {
        return ((AwardRepository) this.instance).getJwksUriBytes();
    }

    @Override
    public final FieldSettings getJwtLocations(int index) {
        return ((AwardRepository) this.instance).getJwtLocations(index);
    }

    @Override
    public final int getJwtLocationsCount() {
        return ((AwardRepository) this.instance).getJwtLocationsCount();
    }

    @Override
    public final String getLogs(int index) {
        // Indexed log name; use getLogsCount for the bound.
        return ((LogSettings) this.instance).getLogs(index);
    }

    @Override
    public final com.google.protobuf.ByteString getLogsBytes(int index) {
        return ((LogSettings) this.instance).getLogsBytes(index);
    }

    @Override
    public final int getLogsCount() {
        return ((LogSettings) this.instance).getLogsCount();
    }

    @Override
    public final String getAuthorizationUrl() {
        return ((AwardRepository) this.instance).getAuthorizationUrl();
    }

    @Override
    public final com.google.protobuf.ByteString getAuthorizationUrlBytes() {
        return ((AwardRepository) this.instance).getAuthorizationUrlBytes();
    }

    @Override
    public final String getId() {
        return ((AwardRepository) this.instance).getId();
    }

    @Override
    public final com.google.protobuf.ByteString getIdBytes() {
        return ((AwardRepository) this.instance).getIdBytes();
    }

    @Override
    public final String getMetrics(int index) {
        // Indexed metric name; use getMetricsCount for the bound.
        return ((MetricsSettings) this.instance).getMetrics(index);
    }

    @Override
    public final com.google.protobuf.ByteString getMetricsBytes(int index) {
        return ((MetricsSettings) this.instance).getMetricsBytes(index);
    }

    @Override
    public final int getMetricsCount() {
        return ((MetricsSettings) this.instance).getMetricsCount();
    }

    @Override
    public final PathTranslation getPathTranslation() {
        // Enum form; getPathTranslationValue gives the raw int.
        return ((ErrorConsumer) this.instance).getPathTranslation();
    }

    @Override
    public final AuthenticationCase getAuthenticationCase() {
        return ((ErrorConsumer) this.instance).getAuthenticationCase();
    }

    @Override
    public final String getAllowedRequestExtensions(int index) {
        // Indexed entry of the request extension list; the response, provided and requested lists
        // follow the same string, bytes and count pattern.
        return ((ExtensionSettings) this.instance).getAllowedRequestExtensions(index);
    }

    @Override
    public final com.google.protobuf.ByteString getAllowedRequestExtensionsBytes(int index) {
        return ((ExtensionSettings) this.instance).getAllowedRequestExtensionsBytes(index);
    }

    @Override
    public final int getAllowedRequestExtensionsCount() {
        return ((ExtensionSettings) this.instance).getAllowedRequestExtensionsCount();
    }

    @Override
    public final String getAllowedResponseExtensions(int index) {
        return ((ExtensionSettings) this.instance).getAllowedResponseExtensions(index);
    }

    @Override
    public final com.google.protobuf.ByteString getAllowedResponseExtensionsBytes(int index) {
        return ((ExtensionSettings) this.instance).getAllowedResponseExtensionsBytes(index);
    }

    @Override
    public final int getAllowedResponseExtensionsCount() {
        return ((ExtensionSettings) this.instance).getAllowedResponseExtensionsCount();
    }

    @Override
    public final String getProtocol() {
        return ((ErrorConsumer) this.instance).getProtocol();
    }

    @Override
    public final com.google.protobuf.ByteString getProtocolBytes() {
        return ((ErrorConsumer) this.instance).getProtocolBytes();
    }

    @Override
    public final int getPathTranslationValue() {
        return ((ErrorConsumer) this.instance).getPathTranslationValue();
    }

    @Override
    public final String getProvided(int index) {
        return ((ExtensionSettings) this.instance).getProvided(index);
    }

    @Override
    public final com.google.protobuf.ByteString getProvidedBytes(int index) {
        return ((ExtensionSettings) this.instance).getProvidedBytes(index);
    }

    @Override
    public final int getProvidedCount() {
        return ((ExtensionSettings) this.instance).getProvidedCount();
    }

    @Override
    public final String getRequested(int index) {
        return ((ExtensionSettings) this.instance).getRequested(index);
    }

    @Override
    public final com.google.protobuf.ByteString getRequestedBytes(int index) {
        return ((ExtensionSettings) this.instance).getRequestedBytes(index);
    }

    @Override
    public final int getRequestedCount() {
        return ((ExtensionSettings) this.instance).getRequestedCount();
    }

    @Override
    public final String getKey() {
        // Key of the ValueSettings held by variant 25.
        return ((ValueSettings) this.instance).getKey();
    }

    @Override
    public final com.google.protobuf.ByteString getKeyBytes() {
        return ((ValueSettings) this.instance).getKeyBytes();
    }

    @Override
    public final Page getPages(int index) {
        return ((TextUtils2) this.instance).getPages(index);
    }

    @Override
    public final int getPagesCount() {
        return ((TextUtils2) this.instance).getPagesCount();
    }

    @Override
    public final String getDocumentationRootUrl() {
        // Documentation strings on the TextUtils2 of variant 19.
        return ((TextUtils2) this.instance).getDocumentationRootUrl();
    }

    @Override
    public final com.google.protobuf.ByteString getDocumentationRootUrlBytes() {
        return ((TextUtils2) this.instance).getDocumentationRootUrlBytes();
    }

    @Override
    public final String getOverview() {
        return ((TextUtils2) this.instance).getOverview();
    }

    @Override
    public final com.google.protobuf.ByteString getOverviewBytes() {
        return ((TextUtils2) this.instance).getOverviewBytes();
    }

    @Override
    public final String getSummary() {
        return ((TextUtils2) this.instance).getSummary();
    }

    @Override
    public final com.google.protobuf.ByteString getSummaryBytes() {
        return ((TextUtils2) this.instance).getSummaryBytes();
    }

    @Override
    public final double getWidth() {
        // Linear layout parameters from variant 16, shared with getOffset.
        return ((LinearBuckets) this.instance).getWidth();
    }

    @Override
    public final double getOffset() {
        return ((LinearBuckets) this.instance).getOffset();
    }

    @Override
    public final int getProducerDestinationsCount() {
        return ((DestinationSettings) this.instance).getProducerDestinationsCount();
    }

    @Override
    public final LogSettings getProducerDestinations(int index) {
        return ((DestinationSettings) this.instance).getProducerDestinations(index);
    }

    @Override
    public final String getKind() {
        // Reads the KindSettings of variant 12, the same type getCustom returns.
        return ((KindSettings) this.instance).getKind();
    }

    @Override
    public final com.google.protobuf.ByteString getKindBytes() {
        return ((KindSettings) this.instance).getKindBytes();
    }

    @Override
    public final String getPath() {
        return ((KindSettings) this.instance).getPath();
    }

    @Override
    public final com.google.protobuf.ByteString getPathBytes() {
        return ((KindSettings) this.instance).getPathBytes();
    }

    @Override
    public final String getEnvironment() {
        return ((EnvironmentSettings) this.instance).getEnvironment();
    }

    @Override
    public final com.google.protobuf.ByteString getEnvironmentBytes() {
        return ((EnvironmentSettings) this.instance).getEnvironmentBytes();
    }

    @Override
    public final BoundsSettings getExplicitBuckets() {
        // The three layout sub-messages are BoundsSettings, ExponentialBuckets and LinearBuckets,
        // the types of variants 14, 15 and 16, each with a paired has method.
        return ((BucketOptions) this.instance).getExplicitBuckets();
    }

    @Override
    public final boolean hasExplicitBuckets() {
        return ((BucketOptions) this.instance).hasExplicitBuckets();
    }

    @Override
    public final ExponentialBuckets getExponentialBuckets() {
        return ((BucketOptions) this.instance).getExponentialBuckets();
    }

    @Override
    public final boolean hasExponentialBuckets() {
        return ((BucketOptions) this.instance).hasExponentialBuckets();
    }

    @Override
    public final LinearBuckets getLinearBuckets() {
        return ((BucketOptions) this.instance).getLinearBuckets();
    }

    @Override
    public final boolean hasLinearBuckets() {
        return ((BucketOptions) this.instance).hasLinearBuckets();
    }

    @Override
    public final double getBounds(int index) {
        // Bound values as doubles from variant 14; use getBoundsCount for the bound.
        return ((BoundsSettings) this.instance).getBounds(index);
    }

    @Override
    public final int getBoundsCount() {
        return ((BoundsSettings) this.instance).getBoundsCount();
    }
}
