/*
 * Shows an alarm-sound detail screen. The user previews sounds from a horizontal list, picks a
 * play duration, volume, vibration and flash, saves them to appPreferences, and can install the
 * selected raw sound as the device ringtone. observeFlows starts seven collectors, each bound to
 * the CREATED state, over view-model, ad and alarm-service flows; they redraw the list, the
 * duration chips and the apply button. The apply button is enabled by comparing live widget state
 * with appPreferences. The back and apply buttons both go through handleBackPressed, which shows
 * an ad; collectActions then reacts to that ad's ShowEvent by resetting, exiting or applying,
 * forwarding the effect to HomeActivity.events before finishing.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

import ads.AdEvent
import ads.place.AdCallback
import ads.place.AdPlace
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import antitheftalarm.donttouchmyphone.talbevik.R
import app.alarm.AlarmSoundPlayer
import app.alarm.TorchFlasher
import app.alarm.VibrationController
import app.ui.binding.ItemSoundDetailBinding
import app.ui.binding.SoundDetailBinding
import base.BindingViewHolder
import com.ixdavio.hide
import com.ixdavio.invisible
import com.ixdavio.logEvent
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import com.ixdavio.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.SoundItem
import sound.SoundModel
import talbevik.antitheftalarm.donttouchmyphone.dialog.MessageDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtonePermissionDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtoneSetupSuccessDialog
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import util.RingtoneSupport
import util.exceptionHandler

/**
 * Hilt injects the three alarm helpers below, and the layout id is handed to the generated base
 * class. All UI state lives in the views and the few flags below until apply writes it to
 * appPreferences.
 */
@AndroidEntryPoint
class SoundDetailActivity : Hilt_SoundDetailActivity(R.layout.activity_sound_detail) {

    companion object {
        /**
         * The id is stored under the key given as from, so onCreate only sees it when from is
         * "open_sound_detail", the key it reads. With from null, no extra is added and onCreate
         * falls back to id 0.
         */
        fun createIntent(
            context: Context,
            addSaveFlag: Boolean = false,
            from: String? = null,
            idSound: Int? = null,
        ): Intent {
            val intent = Intent(context, SoundDetailActivity::class.java)
            if (from != null) {
                intent.putExtra(from, idSound)
            }
            if (addSaveFlag) {
                // launchWriteSettings passes true when it brings this screen back after the system
                // write-settings page.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            return intent
        }
    }

    /**
     * Assigned in onCreate; every list helper below reads it, so none may run before onCreate.
     */
    private lateinit var soundDetailAdapter: SoundDetailAdapter
    private val bindingFactory = ::LayoutInflaterBindingFactory
    /**
     * These three producers are handed to ViewModelLazy below and are not evaluated until
     * soundDetailViewModel is first read.
     */
    private val viewModelFactoryGetter = { DefaultViewModelFactoryGetter(this).invoke() }
    private val viewModelStoreGetter = { ViewModelStoreGetter(this).invoke() }
    /**
     * The lambda always supplies defaultViewModelCreationExtras, so CreationExtrasGetter's own
     * fallback is not reached from here.
     */
    private val creationExtrasGetter =
        { CreationExtrasGetter({ this.defaultViewModelCreationExtras }, this).invoke() }

    /**
     * Built by hand with ViewModelLazy from this activity's store, default factory and creation
     * extras; the instance is resolved on first access and kept in the activity's ViewModelStore.
     */
    private val soundDetailViewModel: SoundDetailViewModel by ViewModelLazy(
        SoundDetailViewModel::class,
        viewModelStoreGetter,
        viewModelFactoryGetter,
        creationExtrasGetter
    )

    /**
     * Only assigned when the list is shown; ScrollToSelectedListener reads it and is only
     * registered in that case.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The lazy inflates the layout once, on the first read of binding; onCreate's
     * setContentView(binding.root) is normally that first read.
     */
    private val bindingGetter = lazy(bindingFactory(this))
    /**
     * Set by any volume-up or volume-down key and never cleared, so after one such key press the
     * back ad always leads to Exit rather than Reset.
     */
    private var isChangedVolume = false

    private val binding: SoundDetailBinding
        get() {
            return bindingGetter.value
        }

    /**
     * The bar's progress is the volume setting and its isEnabled flag is the sound-on setting;
     * both are compared with appPreferences and saved by apply.
     */
    private val volumeSeekBar
        get() = binding.seekbarVolume

    /**
     * flashJob and vibrateJob end the short switch previews; ringtoneJob polls for the
     * write-settings permission.
     */
    private var flashJob: Job? = null
    private var vibrateJob: Job? = null

    private var ringtoneJob: Job? = null

    @Inject
    lateinit var mediaPlayerHelper: AlarmSoundPlayer

    @Inject
    lateinit var flashHelper: TorchFlasher

    @Inject
    lateinit var vibrateHelper: VibrationController

    /**
     * Set true in selectSound just before selectedSound changes, so collectSounds takes its light
     * redraw path; collectSounds resets it after every emission.
     */
    private var soundSelected = false
    /**
     * Keeps the mute warning to one showing per activity instance.
     */
    private var muteDialogShown: Boolean = false
    /**
     * Set by any key press and cleared when the user touches the seek bar or the speaker icon.
     * While set, seek-bar progress changes are ignored and volume-change broadcasts dismiss the
     * screen.
     */
    private var volumeKeyPressed: Boolean = false

    /**
     * Index last scrolled to in the list; scrollToSound compares the new index with it to tell the
     * direction of travel.
     */
    private var lastScrollIndex = 0

    /**
     * Set by the apply button and consumed by handleBackPressed to pick the apply ad place instead
     * of the back one.
     */
    private var applyRequested: Boolean = false

    /**
     * Both switch flags mark a toggle made during this session, so cancelSwitchedJobs only stops
     * previews that this screen started.
     */
    private var vibrateSwitched = false

    private var flashSwitched = false

    /**
     * Read once from remote config. When true, the list is hidden, no adapter is attached, and the
     * scroll and refresh helpers return early.
     */
    private val listHiddenFlag by lazy {
        remoteConfigRepository.appConfig.hideListSound
    }

    private fun isListHidden(): Boolean = listHiddenFlag

    /**
     * Registered in onCreate and unregistered in onDestroy. It reacts to every volume change after
     * a key press, not only those made from this screen.
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION" && volumeKeyPressed) {
                soundDetailViewModel.onAction(SoundDetailEvent.Dismiss)
            }
        }
    }

    /**
     * The lazies hold resource ids only; updateApplyButton swaps between each inactive/active
     * pair.
     */
    val colorInactive by lazy {
        R.color.neutral_dark_tertiary
    }
    val colorActive by lazy { R.color.neutral_dark_primary }
    val backgroundInactive by lazy { R.drawable.bg_sound_detail_apply_disabled }
    val backgroundActive by lazy { R.drawable.bg_sound_detail_apply }
    val iconInactive by lazy { R.drawable.ic_sound_detail_apply_disabled }
    val iconActive by lazy { R.drawable.ic_sound_detail_apply }

    /**
     * Returns true only when at least one row was removed. Any exception is printed and reported
     * as false, so callers never see a throw.
     */
    private fun deleteUri(fileUri: Uri): Boolean {
        var deleteSuccess = false
        try {
            val resultRowsDeleted = contentResolver.delete(fileUri, null, null)
            if (resultRowsDeleted > 0) {
                deleteSuccess = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deleteSuccess
    }

    /**
     * Looks up the dialog by its class-name tag, the same tag btnSetRingtone shows it under. Does
     * nothing if the dialog is not showing.
     */
    private fun dismissRingtoneDialog() {
        supportFragmentManager.findFragmentByTag(RingtonePermissionDialog::class.java.name)
            ?.let { fragment ->
                (fragment as RingtonePermissionDialog).dismiss()
            }
    }

    /**
     * Selected chips get blue text and the selected background; the rest get black text and the
     * unselected one.
     */
    private fun styleTimeText(view: TextView, selected: Boolean) {
        if (selected) {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.main_blue_dark
                )
            )
            view.setBackgroundResource(R.drawable.bg_sound_detail_time_selected_v2)
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    android.R.color.black
                )
            )
            view.setBackgroundResource(R.drawable.bg_sound_detail_time_un_selected_v2)
        }
    }

    /**
     * SRC_IN replaces the icon's own colour with the tint, keeping only its shape.
     */
    private fun styleLoopIcon(view: AppCompatImageView, selected: Boolean) {
        if (selected) {
            view.setColorFilter(
                ContextCompat.getColor(view.context, R.color.main_blue_light),
                PorterDuff.Mode.SRC_IN
            )
            view.setBackgroundResource(R.drawable.bg_sound_detail_time_selected_v2)
        } else {
            view.setColorFilter(
                ContextCompat.getColor(view.context, android.R.color.black),
                PorterDuff.Mode.SRC_IN
            )
            view.setBackgroundResource(R.drawable.bg_sound_detail_time_un_selected_v2)
        }
    }

    /**
     * onPlaybackStarted passes true and onPlaybackStopped passes false.
     */
    private fun setPlayIcon(btnPlayPause: AppCompatImageView, showPlay: Boolean) {
        if (showPlay) {
            btnPlayPause.setBackgroundResource(R.drawable.ic_sound_detail_play)
        } else {
            btnPlayPause.setBackgroundResource(R.drawable.ic_sound_detail_pause)
        }
    }

    /**
     * Same comparison as hasAnyChange but without the sound id; the ad-load collector uses it.
     * Example: saved volume 7 with the bar at 5 gives true.
     */
    private fun hasSettingChanges(): Boolean {
        return appPreferences.currentVolume != volumeSeekBar.progress || appPreferences.timePlaySound != soundDetailViewModel.selectedLevelValue ||
                volumeSeekBar.isEnabled != appPreferences.isEnableSound || appPreferences.isEnableVibrate != binding.switchVibrate.isChecked ||
                appPreferences.isEnableFlash != binding.switchFlash.isChecked
    }

    /**
     * Shifts the index one further for items past position 1 that are not last. With 6 items,
     * index 3 gives 4, index 5 (last) stays 5, index 1 stays 1, and a missing sound gives -1.
     */
    private fun indexOfAdjusted(sound: SoundModel): Int {
        val lastIndex = soundDetailAdapter.currentList.size - 1
        val indexOf = soundDetailAdapter.currentList.indexOf(sound)
        return if (lastIndex != indexOf && indexOf > 1) indexOf + 1 else indexOf
    }

    /**
     * Inserts a MediaStore audio row flagged only as a ringtone, then copies the selected sound's
     * raw resource into it. Returns the new row's Uri, or null if the insert gives none or any
     * step throws.
     */
    private fun createRingtoneUri(): Uri? {
        val valuesResolver = contentResolver
        val uriContent = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val valuesTone = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                getString(R.string.app_name) + "_Ringtone_" + System.currentTimeMillis() + ".mp3"
            )
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
            put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false)
            put(MediaStore.Audio.AudioColumns.IS_ALARM, false)
            put(MediaStore.Audio.AudioColumns.IS_MUSIC, false)
        }

        try {
            val uri = valuesResolver.insert(uriContent, valuesTone) ?: return null
            val input = resources.openRawResource(soundDetailViewModel.selectedSound.value.linkSound)
            val out = contentResolver.openOutputStream(uri)!!
            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            val buf = ByteArray(1024)
            var len: Int
            while (input.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            input.close()
            out.close()
            return uri
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Click handler from the adapter. The flag goes up first so the selectedSound collector sees
     * it; only the list item with the same id is marked. That item must be a SoundModel or the
     * cast throws.
     */
    private fun selectSound(sound: SoundModel) {
        soundSelected = true
        clearSelections()
        (soundDetailAdapter.currentList.firstOrNull { it.id == sound.id } as SoundModel).apply {
            isSelected = true
        }
        // If audio is already playing, playback switches to the newly tapped sound; otherwise
        // selection alone does not start it.
        if (mediaPlayerHelper.isPlaying()) {
            soundDetailViewModel.playSound(sound.linkSound)
        }
        soundDetailViewModel.selectedSound.value = sound
    }

    /**
     * Drives the apply button's enabled look and decides in collectActions whether back leaves
     * with Reset or Exit.
     */
    private fun hasAnyChange(): Boolean {
        return appPreferences.currentVolume != volumeSeekBar.progress ||
                appPreferences.soundIdSelected != soundDetailViewModel.selectedSound.value.id ||
                appPreferences.timePlaySound != soundDetailViewModel.selectedLevelValue ||
                appPreferences.isEnableSound != volumeSeekBar.isEnabled ||
                appPreferences.isEnableVibrate != binding.switchVibrate.isChecked ||
                appPreferences.isEnableFlash != binding.switchFlash.isChecked
    }

    /**
     * Smooth-scrolls so the next neighbour in the direction of travel comes into view, at five
     * times the default scroll duration. If neither direction case holds, it returns without
     * updating lastScrollIndex.
     */
    private fun scrollToSound(sound: SoundItem) {
        if (isListHidden()) return
        val lm = binding.listSound.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        val itemIndex = soundDetailAdapter.currentList.indexOf(sound)
        val scroller = object : LinearSmoothScroller(this@SoundDetailActivity) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx) * 5
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        // Moving right: with lastScrollIndex 2, a tap on 4 in an 8-item list and first visible 3,
        // the target is 5. Only indices from 2 to count - 2 qualify.
        if (lastScrollIndex < itemIndex && itemIndex < (soundDetailAdapter.itemCount - 1) && itemIndex > 1) {
            if (itemIndex == firstVisibleItemPosition) {
                scroller.targetPosition = firstVisibleItemPosition - 1
            } else {
                scroller.targetPosition = itemIndex + 1
            }
        } else if (itemIndex in 1..<lastScrollIndex && itemIndex < (soundDetailAdapter.itemCount - 1)) {
            if (itemIndex == lastVisibleItemPosition) {
                scroller.targetPosition = itemIndex + 1
            } else {
                scroller.targetPosition = itemIndex - 1
            }
        } else {
            return
        }

        lastScrollIndex = itemIndex
        lm.startSmoothScroll(scroller)
    }

    /**
     * Runs in lifecycleScope because finishOnFlowCollect suspends. NavigateHome and Dismiss just
     * finish; every other effect is handed to HomeActivity.events first.
     */
    private fun handleEvent(effect: SoundDetailEffect) {
        lifecycleScope.launch {
            effect.apply {
                when (this) {
                    is SoundDetailEffect.NavigateHome,
                    SoundDetailEffect.Dismiss,
                        -> finish()

                    else -> finishOnFlowCollect(this)
                }
            }
        }
    }

    /**
     * finish only runs after emit returns, so the effect has been delivered to the shared flow
     * before this screen closes.
     */
    private suspend fun finishOnFlowCollect(effects: SoundDetailEffect) {
        HomeActivity.events.emit(effects)
        finish()
    }

    /**
     * Two paths per emission. After a tap, it only restyles rows, scrolls and refreshes apply. For
     * any other value, such as the first one from onCreate, it rebuilds selection, resubmits the
     * list and centres the item after layout.
     */
    private suspend fun collectSounds(
        lifecycleOwner: AppCompatActivity,
        state: Lifecycle.State,
        sounds: StateFlow<SoundModel>,
    ) {
        lifecycleOwner.repeatOnLifecycle(state) {
            sounds.collect { selectedSound ->
                isSoundSelected().takeIf { it }?.apply {
                    refreshVisibleItems()
                    scrollToSound(selectedSound)
                    updateApplyButton()
                } ?: run {
                    clearSelections()
                    selectedSound.isSelected = true
                    updateApplyButton()
                    if (!isListHidden()) {
                        // A copy of the view model's list is submitted, with the selected item
                        // already marked above.
                        soundDetailAdapter.submitList(soundDetailViewModel.sounds.toMutableList())
                        binding.listSound.viewTreeObserver?.let { viewTreeObserver ->
                            if (viewTreeObserver.isAlive) {
                                // The listener removes itself on its first layout pass, so each
                                // emission centres the item once.
                                val scrollToSelectedListener = ScrollToSelectedListener(selectedSound)
                                viewTreeObserver.addOnGlobalLayoutListener(scrollToSelectedListener)
                            } else {
                                Log.e("ViewTreeObserverError", "ViewTreeObserver is not alive")
                            }
                        } ?: Log.e("ViewTreeObserverError", "ViewTreeObserver is null")
                        // Seeds the direction tracking, so the next tap's scroll is measured from
                        // the selected item.
                        lastScrollIndex = soundDetailAdapter.currentList.indexOf(selectedSound)
                    }
                }
                // Reset here so the next emission that is not from a tap takes the full redraw
                // path.
                soundSelected = false
                binding.ivSound.setImageResource(selectedSound.image)
            }
        }
    }

    /**
     * The ad place tells which button started the exit: handleBackPressed shows ACTION_APPLY_SOUND
     * after apply and ACTION_BACK_SOUND_DETAIL otherwise.
     */
    private suspend fun collectActions(
        lifecycleOwner: AppCompatActivity,
        state: Lifecycle.State,
        actions: SharedFlow<AdEvent>,
    ) {
        lifecycleOwner.repeatOnLifecycle(state) {
            // Only AdEvent.ShowEvent values, the end of an ad, are acted on; other events are
            // ignored.
            actions.collect { action ->
                if (action is AdEvent.ShowEvent) {
                    when (action.place) {
                        AdPlace.ACTION_BACK_SOUND_DETAIL -> {
                            // Leaves at once, after a reset, only when neither the volume keys nor
                            // any setting was touched; any change goes through Exit instead.
                            if (!isChangedVolume && !hasAnyChange()) {
                                handleEvent(SoundDetailEffect.Reset)
                                finish()
                            } else {
                                handleEvent(SoundDetailEffect.Exit)
                            }
                        }

                        AdPlace.ACTION_APPLY_SOUND -> {
                            // The id was already written to appPreferences by the apply click; the
                            // effect carries it on to HomeActivity.
                            handleEvent(SoundDetailEffect.ApplySound(soundDetailViewModel.selectedSound.value.id))
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Each level emission restyles the four duration controls and, through updateTimeSelection,
     * the apply button.
     */
    private suspend fun collectDuration(duration: StateFlow<SoundDuration>) {
        duration.collect {
            updateTimeSelection(it)
        }
    }

    /**
     * True while the selected sound was picked by a tap in this screen.
     */
    private fun isSoundSelected(): Boolean = soundSelected

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onWriteSettingsResult(it)
        }

    /**
     * Opens this app's write-settings page and also starts a poll on the main thread. Once
     * permission is granted, the poll reopens this screen with the flag intent;
     * onWriteSettingsResult can apply the ringtone as well.
     */
    private fun launchWriteSettings() {
        val intent =
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }

        settingsLauncher.launch(intent)

        // Cancelling first keeps a single poll alive; applyRingtone cancels it too.
        ringtoneJob?.cancel()
        ringtoneJob = lifecycleScope.launch(Dispatchers.Main + exceptionHandler()) {
            delay(100)
            // Poll until the write-settings permission has been granted
            while (!Settings.System.canWrite(this@SoundDetailActivity) || !isActive) {
                delay(100)
            }
            startActivity(createIntent(this@SoundDetailActivity, true))
        }
    }

    /**
     * Reacts to PlaybackStopped from the view model. invisible hides the animation but keeps its
     * layout space.
     */
    private fun onPlaybackStopped() {
        mediaPlayerHelper.pause()

        binding.loadAnimation.invisible()

        setPlayIcon(
            binding.btnPlayOrPause,
            false
        )
    }

    /**
     * A given volume overrides the seek bar. Example: volume 3 plays at 3 and then sets 3 again on
     * Dispatchers.Default. Example: a null volume with the bar disabled at progress 8 plays at 0
     * and shows the mute message once.
     */
    private fun onPlaybackStarted(volume: Int?, idRawAudio: Int) {
        if (!volumeSeekBar.isEnabled || volumeSeekBar.progress == 0) {
            if (!muteDialogShown) {
                muteDialogShown = true
                MessageDialog.newInstance(
                    "",
                    getString(R.string.sound_detail_message_dialog_volum_mute)
                ).show(supportFragmentManager, MessageDialog::class.java.name)
            }
        }
        // A muted seek bar plays at 0, so the sound starts silent.
        mediaPlayerHelper.play(idRawAudio, volume ?: if (volumeSeekBar.isEnabled) volumeSeekBar.progress else 0)
        binding.loadAnimation.show()

        setPlayIcon(
            binding.btnPlayOrPause,
            true
        )

        volume?.let { volumeProcess ->
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    mediaPlayerHelper.setVolume(volumeProcess)
                }
            }
        }
    }

    /**
     * The result code is not read; only whether the permission is now held matters. Cancelling out
     * of settings without granting it does nothing.
     */
    private fun onWriteSettingsResult(result: ActivityResult) {
        if (Settings.System.canWrite(this)) {
            dismissRingtoneDialog()
            applyRingtone()
        }
    }

    /**
     * Cancels the permission poll and remembers the current default ringtone for undo, then
     * installs the new file. If createRingtoneUri fails, nothing is changed and no dialog is
     * shown.
     */
    private fun applyRingtone() {
        ringtoneJob?.cancel()
        ringtoneJob = null

        val oldRingtone = RingtoneManager.getActualDefaultRingtoneUri(
            this, RingtoneManager.TYPE_RINGTONE
        )

        val newUri = createRingtoneUri() ?: return
        RingtoneManager.setActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE,
            newUri
        )
        val ringtoneSetupSuccessDialog = RingtoneSetupSuccessDialog.newInstance()

        // Accepting deletes the previous ringtone's entry through deleteUri, which reports failure
        // as false, then shows the setup-success ad.
        ringtoneSetupSuccessDialog.setOnAcceptCallback {
            analyticsManager.logEvent("setup_ringtone_success")
            oldRingtone?.let(::deleteUri)
            adsManager.showAd(
                ringtoneSetupSuccessDialog.requireActivity(),
                AdPlace.ACTION_SETUP_RINGTONE_SUCCESS
            )
        }

        // Undo restores the remembered ringtone, if one existed, and removes the newly inserted
        // entry.
        ringtoneSetupSuccessDialog.setOnUndoCallback(
            UndoRingtoneAction(oldRingtone, this, newUri, ringtoneSetupSuccessDialog)
        )

        ringtoneSetupSuccessDialog.show(supportFragmentManager, RingtoneSetupSuccessDialog::class.java.name)
    }

    /**
     * Each of the four visual states follows hasAnyChange, which is re-read from the current
     * widgets and preferences on every call.
     */
    private fun updateApplyButton() {
        binding.layoutApply.isEnabled = hasAnyChange()

        binding.tvApply.setTextColor(getColor(if (hasAnyChange()) colorActive else colorInactive))

        binding.tvApply.setBackgroundResource(if (hasAnyChange()) backgroundActive else backgroundInactive)

        binding.ivApply.setImageResource(if (hasAnyChange()) iconActive else iconInactive)
    }


    /**
     * Exactly one of the three chips or the loop icon ends highlighted, matching the view model's
     * current level.
     */
    private fun updateTimeSelection(duration: SoundDuration) {
        when (duration) {
            SoundDuration.TwentySeconds -> {
                styleTimeText(binding.tv20s, true)
                styleTimeText(binding.tv1m, false)
                styleTimeText(binding.tv2m, false)
                styleLoopIcon(binding.ivLoop, false)
            }

            SoundDuration.SixtySeconds -> {
                styleTimeText(binding.tv20s, false)
                styleTimeText(binding.tv1m, true)
                styleTimeText(binding.tv2m, false)
                styleLoopIcon(binding.ivLoop, false)
            }

            SoundDuration.TwoMinutes -> {
                styleTimeText(binding.tv20s, false)
                styleTimeText(binding.tv1m, false)
                styleTimeText(binding.tv2m, true)
                styleLoopIcon(binding.ivLoop, false)
            }

            SoundDuration.Unlimited -> {
                styleTimeText(binding.tv20s, false)
                styleTimeText(binding.tv1m, false)
                styleTimeText(binding.tv2m, false)
                styleLoopIcon(binding.ivLoop, true)
            }
        }
        updateApplyButton()
    }

    /**
     * Restyles one position past each visible edge as well, so neighbours the list has bound but
     * not shown also update. Positions with no bound holder, such as -1, give null and are
     * skipped.
     */
    private fun refreshVisibleItems() {
        if (isListHidden()) return
        val lm = binding.listSound.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()

        for (i in (first - 1)..(last + 1)) {
            binding.listSound.findViewHolderForLayoutPosition(i)?.also {
                @Suppress("UNCHECKED_CAST")
                soundDetailAdapter.updateSelectionBackground(it as BindingViewHolder<ItemSoundDetailBinding>)
            }
        }
    }

    /**
     * Only SoundModel entries carry a selection flag; other item types in the list are left alone.
     */
    private fun clearSelections() {
        soundDetailAdapter.currentList.forEach {
            if (it is SoundModel) {
                it.isSelected = false
            }
        }
    }

    /**
     * Flash preview: the saved flash type is passed to start, and the torch is stopped after 1.5
     * s.
     */
    private fun startFlash(time: Int) {
        flashHelper.start(time)
        flashJob = lifecycleScope.launch {
            delay(1500)
            flashHelper.stop()
        }
    }

    /**
     * Vibration preview, stopped after 2 s unless cancelSwitchedJobs ends it sooner.
     */
    private fun startVibrate() {
        vibrateHelper.startVibration()
        vibrateJob = lifecycleScope.launch {
            delay(2000)
            vibrateHelper.stopVibration()
        }
    }

    /**
     * Every collector runs in its own coroutine with repeatOnLifecycle(CREATED), so all of them
     * stop when the activity is destroyed; adEvents is collected twice, once here and once in
     * collectActions.
     */
    override fun observeFlows() {
        super.observeFlows()

        loadBanner(binding.layoutBannerNative, AdPlace.ANCHORED_SOUND_DETAIL, binding.nestedScrollView)

        loadBanner(binding.inlineNativeAds, AdPlace.INLINE_DETAIL, null, AdCallback.Default)

        lifecycleScope.launch {
            // This first collector only gates the apply button while an ad loads; it acts only
            // when settings differ from the saved ones.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.adEvents.collect {
                    when (it) {
                        is AdEvent.LoadRequested -> {
                            if (hasSettingChanges()) {
                                // While an ad is loading, apply is held disabled if settings
                                // differ, and re-enabled once the load has ended.
                                binding.layoutApply.isEnabled = false
                            }
                        }
                        is AdEvent.LoadEvent -> {
                            if (hasSettingChanges()) {
                                binding.layoutApply.isEnabled = true
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // Both exit paths end here: handleBackPressed shows one of these ads
        // and the activity finishes when it completes, once Home has its result.
        lifecycleScope.launch {
            collectActions(this@SoundDetailActivity, Lifecycle.State.CREATED, adsManager.adEvents)
        }

        lifecycleScope.launch {
            collectSounds(this@SoundDetailActivity, Lifecycle.State.CREATED, soundDetailViewModel.selectedSound)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectDuration(soundDetailViewModel.selectedLevel)
            }
        }

        // PlaybackStarted and PlaybackStopped come back from the view model after playSound and
        // stopSound, and drive the player and the play icon here.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                soundDetailViewModel.actions.collect {
                    when (it) {
                        is MediaPlayerAction.PlaybackStarted -> {
                            onPlaybackStarted(it.volumeProcess, it.idRawAudio)
                        }
                        MediaPlayerAction.PlaybackStopped -> {
                            onPlaybackStopped()
                        }
                    }
                }
            }
        }

        // Effects from the view model, such as Dismiss sent by volumeReceiver, are routed through
        // handleEvent.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                soundDetailViewModel.effects.collect {
                    handleEvent(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                MyService.serviceState.collect {
                    if (it is AlarmState.Starting) {
                        // The alarm starting closes this whole task, not just this screen.
                        finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * Stops any playback and clears list selection, then shows one ad. The screen only finishes
     * when collectActions sees that ad's ShowEvent.
     */
    override fun handleBackPressed() {
        isReady = true
        if (mediaPlayerHelper.isPlaying()) {
            mediaPlayerHelper.stop()
        }

        clearSelections()

        if (applyRequested) {
            // Consumed here, so a later back press uses the back ad again.
            applyRequested = false
            adsManager.showAd(this, AdPlace.ACTION_APPLY_SOUND)
        } else {
            adsManager.showAd(this, AdPlace.ACTION_BACK_SOUND_DETAIL)
        }
    }

    /**
     * Restores the saved level and switch states, and shows the ringtone button only when remote
     * config enables it and RingtoneSupport reports it available.
     */
    override fun setupViews() {
        soundDetailViewModel.selectLevel(appPreferences.timePlaySound)

        binding.switchVibrate.isChecked = appPreferences.isEnableVibrate
        binding.switchFlash.isChecked = appPreferences.isEnableFlash

        val isSetupRingtoneEnabled =
            remoteConfigRepository.appConfig.enableSetupRingtone && RingtoneSupport.isAvailable()
        binding.btnSetRingtone.visibility =
            if (isSetupRingtoneEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Preloads both banners and loads the three full-screen ad places that handleBackPressed and
     * the ringtone accept callback show.
     */
    override fun onNetworkRestored() {
        adsManager.preloadAd(this, AdPlace.INLINE_DETAIL)
        adsManager.preloadAd(this, AdPlace.ANCHORED_SOUND_DETAIL)

        adsManager.loadAd(this, AdPlace.ACTION_BACK_SOUND_DETAIL)

        adsManager.loadAd(this, AdPlace.ACTION_APPLY_SOUND)

        adsManager.loadAd(this, AdPlace.ACTION_SETUP_RINGTONE_SUCCESS)
    }

    /**
     * Wires every control; most handlers end in updateApplyButton so the apply state tracks each
     * edit.
     */
    override fun initData() {
        binding.btnBackSoundDetail.setSafeClickListener {
            handleBackPressed()
        }

        binding.layoutApply.setSafeClickListener {
            applyRequested = true

            // Preferences are written before handleBackPressed, so once saved, hasAnyChange
            // compares equal.
            appPreferences.soundIdSelected = soundDetailViewModel.selectedSound.value.id
            appPreferences.currentVolume = volumeSeekBar.progress
            appPreferences.timePlaySound = soundDetailViewModel.selectedLevelValue
            appPreferences.isEnableSound = volumeSeekBar.isEnabled
            appPreferences.isEnableVibrate = binding.switchVibrate.isChecked
            appPreferences.isEnableFlash = binding.switchFlash.isChecked

            analyticsManager.logEvent("v28_event_apply_sound")
            analyticsManager.logEvent("v28_event_apply_sound_" + soundDetailViewModel.selectedSound.value.getSoundFileName())
            // A saved time of 60 logs "event_apply_duration_60S".
            analyticsManager.logEvent("event_apply_duration_" + appPreferences.timePlaySound + "S")

            handleBackPressed()
        }

        // Each control only sends seconds to the view model; the redraw comes back through
        // selectedLevel and collectDuration.
        binding.tv20s.setOnClickListener {
            soundDetailViewModel.selectLevel(SoundDuration.TwentySeconds.durationSeconds)
        }

        binding.tv1m.setOnClickListener {
            soundDetailViewModel.selectLevel(SoundDuration.SixtySeconds.durationSeconds)
        }

        binding.tv2m.setOnClickListener {
            soundDetailViewModel.selectLevel(SoundDuration.TwoMinutes.durationSeconds)
        }

        binding.ivLoop.setOnClickListener {
            soundDetailViewModel.selectLevel(SoundDuration.Unlimited.durationSeconds)
        }

        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Ignored while volumeKeyPressed is set; onStartTrackingTouch clears the flag, so
                // a drag that begins on the bar still applies.
                if (volumeKeyPressed) return

                mediaPlayerHelper.setVolume(progress)
                updateApplyButton()
                // Example: progress 0 on an enabled bar shows the disabled speaker icon.
                binding.ivSpeakerOption.setImageResource(
                    if (volumeSeekBar.isEnabled && progress > 0) R.drawable.ic_sound_detail_speaker else R.drawable.ic_sound_detail_speaker_disable
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                volumeKeyPressed = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // The view model decides what happens and answers with PlaybackStarted or PlaybackStopped.
        binding.btnPlayOrPause.setOnClickListener {
            if (mediaPlayerHelper.isPlaying()) {
                soundDetailViewModel.stopSound()
            } else {
                soundDetailViewModel.playSound(soundDetailViewModel.selectedSound.value.linkSound)
            }
        }

        // Toggles sound on or off by enabling the bar while keeping its progress. Example:
        // progress 6 disabled sets the player to 0, and re-enabled sets it back to 6.
        binding.ivSpeakerOption.setOnClickListener {
            volumeKeyPressed = false
            volumeSeekBar.isEnabled = !volumeSeekBar.isEnabled
            val targetVolume = if (volumeSeekBar.isEnabled) volumeSeekBar.progress else 0
            mediaPlayerHelper.setVolume(targetVolume)
            binding.ivSpeakerOption.setImageResource(
                if (volumeSeekBar.isEnabled) R.drawable.ic_sound_detail_speaker else R.drawable.ic_sound_detail_speaker_disable
            )

            updateApplyButton()
        }

        // Only turning a switch on starts a preview; turning it off just refreshes apply, and a
        // running preview ends on its own timer.
        binding.switchVibrate.setOnCheckedChangeListener { _, isChecked ->
            vibrateSwitched = true
            if (isChecked) {
                startVibrate()
            }
            updateApplyButton()
        }

        binding.switchFlash.setOnCheckedChangeListener { _, isChecked ->
            flashSwitched = true
            if (isChecked) {
                startFlash(appPreferences.flashType)
            }
            updateApplyButton()
        }

        // Stops any playback before setup. Without write-settings permission it first shows the
        // explanation dialog, whose accept opens the settings page.
        binding.btnSetRingtone.setSafeClickListener {
            analyticsManager.logEvent("click_setup_ringtone")
            if (mediaPlayerHelper.isPlaying()) {
                soundDetailViewModel.stopSound()
                mediaPlayerHelper.stop()
            }
            if (!Settings.System.canWrite(this)) {
                RingtonePermissionDialog.newInstance().apply {
                    setOnAcceptCallback {
                        launchWriteSettings()
                    }
                }.show(supportFragmentManager, RingtonePermissionDialog::class.java.name)
            } else {
                applyRingtone()
            }
        }
    }

    /**
     * Order matters: the content view first, so binding exists; then the seek bar from
     * preferences; then the adapter and list; and last the initial selection, which starts
     * collectSounds' full redraw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Progress is in music-stream volume steps, so a stream maximum of 15 gives a 0 to 15 bar.
        volumeSeekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar.progress = appPreferences.currentVolume
        volumeSeekBar.isEnabled = appPreferences.isEnableSound

        mediaPlayerHelper.setVolume(if (volumeSeekBar.isEnabled) appPreferences.currentVolume else 0)
        binding.ivSpeakerOption.setImageResource(if (appPreferences.isEnableSound && appPreferences.currentVolume > 0) R.drawable.ic_sound_detail_speaker else R.drawable.ic_sound_detail_speaker_disable)


        val adapter = SoundDetailAdapter(appExecutors)
        // Stable ids are set before the adapter is attached, as RecyclerView requires.
        adapter.setHasStableIds(true)
        adapter.setClickListener {
            selectSound(it)
        }
        soundDetailAdapter = adapter

        if (isListHidden()) {
            binding.listSound.hide()
        } else {
            binding.listSound.apply {
                setHasFixedSize(true)
                setAdapter(soundDetailAdapter)
                layoutManager = LinearLayoutManager(
                    binding.listSound.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                val llm = binding.listSound.layoutManager as LinearLayoutManager
                llm.isSmoothScrollbarEnabled = true
                // Kept for ScrollToSelectedListener.
                this@SoundDetailActivity.layoutManager = llm
            }
        }

        // With no extra the id defaults to 0. The id must match one of soundDetailViewModel.sounds, or the
        // cast fails.
        intent.getIntExtra("open_sound_detail", 0).let { soundid ->
            (soundDetailViewModel.sounds.firstOrNull { it.id == soundid } as SoundModel).apply {
                isSelected = true
            }.also {
                // setSelectedSound feeds selectedSound; because soundSelected is still false, its
                // collector takes the full redraw path.
                soundDetailViewModel.setSelectedSound(it)
            }
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and resets the two banner places loaded in
     * observeFlows.
     */
    override fun onDestroy() {
        adsManager.resetAd(AdPlace.INLINE_DETAIL)
        adsManager.resetAd(AdPlace.ANCHORED_SOUND_DETAIL)

        isReady = false

        soundSelected = false
        unregisterReceiver(volumeReceiver)
        super.onDestroy()
    }

    /**
     * Volume keys only set the flags (any key sets volumeKeyPressed); super still handles the key,
     * so the volume still changes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            isChangedVolume = true
        }
        volumeKeyPressed = true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Leaving the foreground stops both the view model's playback state and the player, and ends
     * any switch previews.
     */
    override fun onStop() {
        if (mediaPlayerHelper.isPlaying()) {
            soundDetailViewModel.stopSound()
            mediaPlayerHelper.stop()
        }
        cancelSwitchedJobs()
        super.onStop()
    }

    /**
     * Only stops the flash or vibration helper if its switch was toggled this session, then clears
     * the flag so a second call is a no-op.
     */
    private fun cancelSwitchedJobs() {
        if (flashSwitched) {
            flashSwitched = false
            flashJob?.cancel()
            flashHelper.stop()
        }

        if (vibrateSwitched) {
            vibrateSwitched = false
            vibrateJob?.cancel()
            vibrateHelper.stopVibration()
        }
    }

    /**
     * One-shot layout listener that centres the selected item once the list has laid it out. If
     * its view is not yet present, it falls back to the last scroll index.
     */
    inner class ScrollToSelectedListener(private val selectedSound: SoundModel) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            binding.listSound.apply {
                val selectedPosition = soundDetailAdapter.currentList.indexOf(selectedSound)
                val selectedItemView =
                    this@SoundDetailActivity.layoutManager.findViewByPosition(selectedPosition)

                if (selectedItemView != null) {
                    // With a measured width of 600 and a 200px item, the offset is (600 - 200) /
                    // 2 = 200.
                    val centerOffset = (measuredWidth - selectedItemView.width) / 2
                    this@SoundDetailActivity.layoutManager.scrollToPositionWithOffset(selectedPosition, centerOffset)
                    lastScrollIndex = selectedPosition
                } else {
                    scrollToPosition(lastScrollIndex)
                }
            }

            // Below API 16, only the older-named removal method exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                @Suppress("DEPRECATION")
                binding.listSound.viewTreeObserver.removeGlobalOnLayoutListener(this)
            } else {
                binding.listSound.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * A function object, so lazy can call it once to inflate the binding from the activity's
     * inflater.
     */
    class LayoutInflaterBindingFactory(private val activity: AppCompatActivity) :
        () -> SoundDetailBinding {
        override fun invoke(): SoundDetailBinding {
            return SoundDetailBinding.inflate(activity.layoutInflater)
        }
    }

    /**
     * These three getters supply ViewModelLazy's factory, store and extras producers.
     */
    class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreGetter(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    class CreationExtrasGetter(
        private val creationExtras: (() -> CreationExtras)? = null,
        private val activity: ComponentActivity
    ) :
        () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // Uses the given extras producer when present, otherwise the activity's default
            // extras.
            return creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }

    /**
     * Undo callback for the ringtone success dialog. It reaches the activity's private deleteUri
     * through the activity reference it holds.
     */
    class UndoRingtoneAction(
        private val previousUri: Uri?,
        private val activity: SoundDetailActivity,
        private val newUri: Uri,
        private val dialog: RingtoneSetupSuccessDialog,
    ) : () -> Unit {
        override fun invoke() {
            undoRingtone()
        }

        private fun undoRingtone() {
            // With no previous ringtone recorded, the default is left as the new file; only the
            // entry deletion and the toast follow.
            previousUri?.let {
                RingtoneManager.setActualDefaultRingtoneUri(
                    dialog.context,
                    RingtoneManager.TYPE_RINGTONE,
                    it
                )
            }

            activity.deleteUri(newUri)
            dialog.requireContext().showToast(
                dialog.getString(R.string.sound_detail_ringtone_undo_success)
            )
        }
    }
}
