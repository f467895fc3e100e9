package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

/**
 * This is the cast target in Hilt_RateStarSheet.inject. It fills a RateStarSheet's fields.
 */
public interface RateStarSheetInjector {

  void injectRateStarSheet(RateStarSheet rateStarSheet);
}
