package talbevik.antitheftalarm.donttouchmyphone.features.removeads;

/**
 * Injects RemoveAdsActivity's members; the activity component implements it.
 */
public interface RemoveAdsActivityInjector {
    void injectRemoveAdsActivity(RemoveAdsActivity removeAdsActivity);
}
