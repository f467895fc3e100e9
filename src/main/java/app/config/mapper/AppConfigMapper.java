/*
 * Builds the app-wide AppConfig from a raw model whose fields may all be null, replacing each null
 * with a fixed default and passing every present value through as is. Most switches default to
 * off; the navigation-bar hiding, intro, language, skip-button and language done-button switches
 * default to on. The two countdowns default to 5 and 10, the title to a fixed string, and the two
 * id lists to values from DefaultConfigValues. All 26 values go to the AppConfig constructor by
 * position.
 */
package app.config.mapper;

import com.ixdavio.data.model.AppConfigModel;

import java.util.List;

import javax.inject.Inject;

import ads.place.AppConfig;
import app.config.DefaultConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfigMapper {

    @Inject
    public AppConfigMapper() {
    }

    /**
     * Each field is read once and checked only for null, so a present false, 0 or empty list is
     * kept rather than replaced.
     */
    public AppConfig map(AppConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // The navigation bar is hidden by default, both in general and on the language and intro
        // screens.
        final boolean hideNavigationBar =
                model.getHideNavigationBar() != null ? model.getHideNavigationBar() : true;
        final boolean hideNavigationBarLanguageAndIntro =
                model.getHideNavigationBarLanguageAndIntro() != null ? model.getHideNavigationBarLanguageAndIntro() : true;
        // Off by default, so the intro and language screens are not forced on every launch unless
        // the model asks.
        final boolean alwaysShowIntroAndLanguageScreen =
                model.getAlwaysShowIntroAndLanguageScreen() != null ? model.getAlwaysShowIntroAndLanguageScreen() : false;

        // Both onboarding screens are enabled when the model gives no value.
        final boolean enableIntroductionScreen =
                model.getEnableIntroductionScreen() != null ? model.getEnableIntroductionScreen() : true;
        final boolean enableLanguageScreen =
                model.getEnableLanguageScreen() != null ? model.getEnableLanguageScreen() : true;

        // All five shortcut flags, including the app-open ads launched from shortcuts, default to
        // false.
        final boolean enableAppShortcut =
                model.getEnableAppShortcut() != null ? model.getEnableAppShortcut() : false;
        final boolean enableAppShortcutUninstall =
                model.getEnableAppShortcutUninstall() != null ? model.getEnableAppShortcutUninstall() : false;
        final boolean enableShortcutDeactivate =
                model.getEnableShortcutDeactivate() != null ? model.getEnableShortcutDeactivate() : false;
        final boolean enableOpenAppAdsFromUninstallShortcut =
                model.getEnableOpenAppAdsFromUninstallShortcut() != null ? model.getEnableOpenAppAdsFromUninstallShortcut() : false;
        final boolean enableOpenAppAdsFromShortcut =
                model.getEnableOpenAppAdsFromShortcut() != null ? model.getEnableOpenAppAdsFromShortcut() : false;

        // The intro skip button shows unless the model turns it off.
        final boolean showSkipButtonInIntro =
                model.getShowSkipButtonInIntro() != null ? model.getShowSkipButtonInIntro() : true;

        final boolean disableDialogCountDown =
                model.getDisableDialogCountDown() != null ? model.getDisableDialogCountDown() : false;

        final boolean hideListSound =
                model.getHideListSound() != null ? model.getHideListSound() : false;

        final boolean showButtonNextV2 =
                model.getShowButtonNextV2() != null ? model.getShowButtonNextV2() : false;

        final boolean showUserManual =
                model.getShowUserManual() != null ? model.getShowUserManual() : false;

        // The done button on the language screen shows by default.
        final boolean showButtonDoneInLanguage =
                model.getShowButtonDoneInLanguage() != null ? model.getShowButtonDoneInLanguage() : true;

        final boolean enabledMaxVolume =
                model.getEnabledMaxVolume() != null ? model.getEnabledMaxVolume() : false;

        // Without values the regular countdown is 5 and the first-active countdown is 10; the
        // Integers are unboxed after the null check.
        final int timeCountDown =
                model.getTimeCountDown() != null ? model.getTimeCountDown() : 5;
        final int timeCountDownFirstActive =
                model.getTimeCountDownFirstActive() != null ? model.getTimeCountDownFirstActive() : 10;

        final boolean pushNotification =
                model.getPushNotification() != null ? model.getPushNotification() : false;

        // The escape in the default title is a typographic apostrophe.
        final String titleApp =
                model.getTitleApp() != null ? model.getTitleApp() : "Don\u2019t touch my phone";

        final boolean showSoundMore =
                model.getShowSoundMore() != null ? model.getShowSoundMore() : false;
        final boolean enableWallpaper =
                model.getEnableWallpaper() != null ? model.getEnableWallpaper() : false;
        final boolean enableSetupRingtone =
                model.getEnableSetupRingtone() != null ? model.getEnableSetupRingtone() : false;

        // A non-null list from the model is passed on as the same reference with no copy made,
        // even when empty; only null falls back to the default list.
        final List<Integer> listSoundId =
                model.getListSoundId() != null
                        ? model.getListSoundId()
                        : DefaultConfigValues.INSTANCE.getDefaultListSoundId();

        final List<Integer> listWallpaperId =
                model.getListWallpaperId() != null
                        ? model.getListWallpaperId()
                        : DefaultConfigValues.INSTANCE.getDefaultListWallpaperId();

        // Arguments are positional: swapping two of the many booleans still compiles but silently
        // mixes up the flags, so the order must follow the AppConfig constructor.
        return new AppConfig(
                hideNavigationBar,
                hideNavigationBarLanguageAndIntro,
                alwaysShowIntroAndLanguageScreen,
                enableIntroductionScreen,
                enableLanguageScreen,
                enableAppShortcut,
                enableAppShortcutUninstall,
                enableShortcutDeactivate,
                enableOpenAppAdsFromUninstallShortcut,
                enableOpenAppAdsFromShortcut,
                showSkipButtonInIntro,
                disableDialogCountDown,
                hideListSound,
                showButtonNextV2,
                showUserManual,
                showButtonDoneInLanguage,
                enabledMaxVolume,
                timeCountDown,
                timeCountDownFirstActive,
                pushNotification,
                titleApp,
                showSoundMore,
                enableWallpaper,
                enableSetupRingtone,
                listSoundId,
                listWallpaperId
        );
    }
}
