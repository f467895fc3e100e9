package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

/**
 * This is the cast target in BaseBottomSheetFragmentAlt.inject. It fills a RateStarSheet's fields.
 */
public interface BottomSheetFragmentInjector {

  void injectRateStarSheet(RateStarSheet rateStarSheet);
}
