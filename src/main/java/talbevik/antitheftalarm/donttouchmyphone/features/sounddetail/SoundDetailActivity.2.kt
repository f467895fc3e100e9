package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

import adapter.SoundDetailViewHolder
import ads.place.AdCallback
import ads.AdEvent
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
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.ActivityUtils
import com.ixdavio.hide
import com.ixdavio.invisible
import com.ixdavio.setSafeClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SoundDetailBinding
import delegate.autoCleared
import app.alarm.AlarmSoundPlayer
import app.alarm.TorchFlasher
import app.alarm.VibrationController
import sound.SoundItem
import talbevik.antitheftalarm.donttouchmyphone.data.SoundModel
import talbevik.antitheftalarm.donttouchmyphone.dialog.MessageDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtonePermissionDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtoneSetupSuccessDialog
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.RingtoneSupport
import util.exceptionHandler

@AndroidEntryPoint
class SoundDetailActivity : Hilt_SoundDetailActivity(R.layout.activity_sound_detail) {

    companion object {
        fun newIntent(
            context: Context,
            addSaveFlag: Boolean = false,
            extraKey: String? = null,
            extraValue: Int? = null,
        ): Intent {
            val intent = Intent(context, SoundDetailActivity::class.java)
            if (extraKey != null) {
                intent.putExtra(extraKey, extraValue)
            }
            if (addSaveFlag) {
                // CLEAR_TOP with REORDER_TO_FRONT brings an existing instance forward.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            return intent
        }
    }

    private var soundDetailAdapter: SoundDetailAdapter by autoCleared(this)
    /**
     * NONE is used because the binding is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SoundDetailBinding.inflate(layoutInflater) }
    private val viewModel3 by viewModels<SoundDetailViewModel>()

    private val volumeSeekBar
        get() = binding.seekbarVolumeV2

    private var flashJob: Job? = null
    private var vibrateJob: Job? = null

    private var ringtoneJob: Job? = null

    @Inject
    lateinit var mediaPlayerHelper: AlarmSoundPlayer

    @Inject
    lateinit var flashHelper: TorchFlasher

    @Inject
    lateinit var vibrateHelper: VibrationController

    private var soundSelected = false
    private var muteDialogShown: Boolean = false
    private var volumeKeyPressed: Boolean = false

    private var lastScrollIndex = 0

    private var applyRequested: Boolean = false

    private var vibrateSwitched = false

    private var flashSwitched = false

    /**
     * The remote config flag is read once per activity instance, and later config changes don't
     * apply.
     */
    private val listHiddenFlag by lazy {
        remoteConfigRepository.getConfig().isRingtoneListHidden
    }

    private fun isListHidden(): Boolean = listHiddenFlag

    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // volumeKeyPressed is set by any key in onKeyDown and cleared by touching the seek bar
            // or speaker icon. A volume change after a key press dismisses the screen.
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION" && volumeKeyPressed) {
                viewModel3.onAction(SoundDetailEvent.Dismiss)
            }
        }
    }

    val colorInactive by lazy {
        R.color.neutral_dark_tertiary
    }
    val colorActive by lazy { R.color.neutral_dark_primary }
    val backgroundInactive by lazy { R.drawable.bg_sound_detail_apply_disabled }
    val backgroundActive by lazy { R.drawable.bg_sound_detail_apply }
    val iconInactive by lazy { R.drawable.ic_sound_detail_apply_disabled }
    val iconActive by lazy { R.drawable.ic_sound_detail_apply }

    private fun deleteUri(fileUri: Uri): Boolean {
        var deleteSuccess = false
        try {
            val resultRowsDeleted = contentResolver.delete(fileUri, null, null)
            // True only if at least one row was removed. Any exception is swallowed and gives
            // false.
            if (resultRowsDeleted > 0) {
                deleteSuccess = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deleteSuccess
    }

    /**
     * The lookup relies on the tag matching the class name used when the dialog is shown.
     */
    private fun dismissRingtoneDialog() {
        supportFragmentManager.findFragmentByTag(RingtonePermissionDialog::class.java.name)
            ?.let { fragment ->
                (fragment as RingtonePermissionDialog).dismiss()
            }
    }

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

    private fun setPlayIcon(btnPlayPause: AppCompatImageView, showPlay: Boolean) {
        if (showPlay) {
            btnPlayPause.setBackgroundResource(R.drawable.ic_sound_detail_play)
        } else {
            btnPlayPause.setBackgroundResource(R.drawable.ic_sound_detail_pause)
        }
    }

    private fun hasVolumeChanges(): Boolean {
        // Same as hasAnyChange except the sound id. It drives the apply button only while an ad
        // loads.
        return appPreferences.volume != volumeSeekBar.progress || appPreferences.duration != viewModel3.selectedLevelValue ||
                volumeSeekBar.isEnabled != appPreferences.volumeEnabled || appPreferences.vibrate != binding.switchVibrate.isChecked ||
                appPreferences.flash != binding.switchFlash.isChecked
    }

    private fun indexOfAdjusted(sound: SoundModel): Int {
        val lastIndex = soundDetailAdapter.currentList.size - 1
        val indexOf = soundDetailAdapter.currentList.indexOf(sound)
        // Past index 1, a non-last item is shifted one further. Example: size 10, index 5 gives 6,
        // index 9 stays 9, index 1 stays 1.
        return if (lastIndex != indexOf && indexOf > 1) indexOf + 1 else indexOf
    }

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
            val input = resources.openRawResource(viewModel3.selectedSound.value.linkSound)
            val out = contentResolver.openOutputStream(uri)!!
            val buf = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream, so the loop copies the raw resource in chunks of
            // up to 1024 bytes.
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

    private fun selectSound(sound: SoundModel) {
        soundSelected = true
        clearSelections()
        (soundDetailAdapter.currentList.firstOrNull { it.id == sound.id } as SoundModel).apply {
            isSelected = true
        }
        if (mediaPlayerHelper.isPlaying()) {
            // While playing, the new sound is sent through the same call the play button uses to
            // start playback.
            viewModel3.sendVolumeChange(sound.linkSound)
        }
        viewModel3.selectedSound.value = sound
    }

    private fun hasAnyChange(): Boolean {
        return appPreferences.volume != volumeSeekBar.progress ||
                appPreferences.soundId != viewModel3.selectedSound.value.id ||
                appPreferences.duration != viewModel3.selectedLevelValue ||
                appPreferences.volumeEnabled != volumeSeekBar.isEnabled ||
                appPreferences.vibrate != binding.switchVibrate.isChecked ||
                appPreferences.flash != binding.switchFlash.isChecked
    }

    private fun scrollToSound(sound: SoundItem) {
        if (isListHidden()) return
        val lm = binding.listSound.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        val itemIndex = soundDetailAdapter.currentList.indexOf(sound)
        val scroller = object : LinearSmoothScroller(this@SoundDetailActivity) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                // Five times the default duration, so the carousel drifts slowly to the new
                // selection.
                return super.calculateTimeForScrolling(dx) * 5
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        // Forward moves (past lastScrollIndex) skip the first two and the last item and aim one
        // past the tapped item so its right neighbour shows too. If the item is already first
        // visible, it aims one before it instead. Backward moves aim one before it. Example:
        // lastScrollIndex 2, tap index 5 of 10 gives target 6.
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
            // Returning here leaves lastScrollIndex unchanged, so the direction test compares
            // against the last sound that actually caused a scroll.
            return
        }

        lastScrollIndex = itemIndex
        val lm1 = binding.listSound.layoutManager as LinearLayoutManager
        lm1.startSmoothScroll(scroller)
    }

    private fun handleEvent(effect: SoundDetailEffect) {
        lifecycleScope.launch {
            effect.apply {
                when (this) {
                    is SoundDetailEffect.NavigateHome,
                    SoundDetailEffect.Dismiss,
                        -> finish()
                }
            }
        }
    }

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onWriteSettingsResult(it)
        }

    private fun launchWriteSettings() {
        val intent =
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }

        settingsLauncher.launch(intent)

        ringtoneJob?.cancel()
        // After the Settings screen opens, this polls for write permission. It then brings this
        // activity back with CLEAR_TOP and REORDER_TO_FRONT.
        ringtoneJob = lifecycleScope.launch(Dispatchers.Main + exceptionHandler()) {
            delay(100)
            // Poll until the write-settings permission has been granted
            while (!Settings.System.canWrite(this@SoundDetailActivity) || !isActive) {
                delay(100)
            }
            startActivity(newIntent(this@SoundDetailActivity, true))
        }
    }

    private fun onPlaybackStopped() {
        mediaPlayerHelper.pause()

        binding.load.invisible()

        setPlayIcon(
            binding.btnPlayOrPause,
            false
        )
    }

    private fun onPlaybackStarted(volume: Int?) {
        // The mute warning appears at most once per activity instance, even across repeated plays.
        if (!volumeSeekBar.isEnabled || volumeSeekBar.progress == 0) {
            if (!muteDialogShown) {
                muteDialogShown = true
                MessageDialog.newInstance(
                    "",
                    getString(R.string.sound_detail_message_dialog_volum_mute)
                ).show(supportFragmentManager, MessageDialog::class.java.name)
            }
        }
        binding.load.show()

        setPlayIcon(
            binding.btnPlayOrPause,
            true
        )

        // Volume is applied off the main thread, and only when the action carries a value.
        volume?.let { volumeProcess ->
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    mediaPlayerHelper.setVolume(volumeProcess)
                }
            }
        }
    }

    private fun onWriteSettingsResult(result: ActivityResult) {
        if (Settings.System.canWrite(this)) {
            dismissRingtoneDialog()
            applyRingtone()
        }
    }

    private fun applyRingtone() {
        // Cancels the permission poll, since the settings result or the direct click path is
        // already applying the ringtone.
        ringtoneJob?.cancel()
        ringtoneJob = null

        // Read before the new default is set, so Undo can restore it and Accept can delete it.
        val oldRingtone = RingtoneManager.getActualDefaultRingtoneUri(
            this, RingtoneManager.TYPE_RINGTONE
        )

        // If the insert or the copy fails, the default ringtone is left as it was and no dialog is
        // shown.
        val newUri = createRingtoneUri() ?: return
        RingtoneManager.setActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE,
            newUri
        )
        val ringtoneSetupSuccessDialog = RingtoneSetupSuccessDialog.newInstance()

        ringtoneSetupSuccessDialog.setOnAcceptCallback {
            analyticsManager.logEvent("setup_ringtone_success")
            // The previous default's row is deleted only once the user accepts. A failed delete
            // just returns false.
            oldRingtone?.let(::deleteUri)
            adsManager.showAd(
                ringtoneSetupSuccessDialog.requireActivity(),
                AdPlace.ACTION_SETUP_RINGTONE_SUCCESS
            )
        }

        ringtoneSetupSuccessDialog.setOnUndoCallback {
            oldRingtone?.let {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, it)
            }
            // Undo restores the old default first, then removes the newly inserted row.
            deleteUri(newUri)
            ringtoneSetupSuccessDialog.dismiss()
        }

        ringtoneSetupSuccessDialog.setOnDismissCallback {
            ActivityUtils.openUrl(this, ringtoneSetupSuccessDialog.remoteConfigRepository.getConfig().supportUrl)
        }
        ringtoneSetupSuccessDialog.show(supportFragmentManager, RingtoneSetupSuccessDialog::class.java.name)
    }

    private fun updateApplyButton() {
        // Button state, text colour, background and icon are all derived from hasAnyChange, so
        // they stay in step.
        binding.layoutApply.isEnabled = hasAnyChange()

        binding.tvApply.setTextColor(getColor(if (hasAnyChange()) colorActive else colorInactive))

        binding.tvApply.setBackgroundResource(if (hasAnyChange()) backgroundActive else backgroundInactive)

        binding.ivApply.setImageResource(if (hasAnyChange()) iconActive else iconInactive)
    }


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

    private fun refreshVisibleItems() {
        if (isListHidden()) return
        val lm = binding.listSound.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()

        // The range is widened by one on each side so partly laid out neighbours are rebound too.
        // On an empty list both positions are -1, and the null holders for -2..0 are skipped.
        for (i in (first - 1)..(last + 1)) {
            binding.listSound.findViewHolderForLayoutPosition(i)?.also {
                soundDetailAdapter.attachHolder(it as SoundDetailViewHolder)
            }
        }
    }

    private fun clearSelections() {
        soundDetailAdapter.currentList.forEach {
            if (it is SoundModel) {
                it.isSelected = false
            }
        }
    }

    private fun startFlash(time: Int) {
        flashHelper.start(time)
        flashJob = lifecycleScope.launch {
            // The flash preview ends after 1.5 s. cancelSwitchedJobs stops it early when the
            // activity stops.
            delay(1500)
            flashHelper.stop()
        }
    }

    private fun startVibrate() {
        vibrateHelper.vibrate2()
        vibrateJob = lifecycleScope.launch {
            // The vibration preview ends after 2 s unless it is cancelled on stop first.
            delay(2000)
            vibrateHelper.stopVibration()
        }
    }

    override fun observeFlows() {
        super.observeFlows()

        loadBanner(binding.layoutBannerNative, AdPlace.ANCHORED_SOUND_DETAIL, binding.nestedScrollView)

        loadBanner(binding.inlineNativeAds, AdPlace.INLINE_DETAIL, null, AdCallback.Default)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.events().collect {
                    when (it) {
                        is AdEvent.Finished -> {
                            // Both exit paths end here: handleBackPressed shows one of these ads
                            // and the activity finishes when it completes.
                            if (it.place == AdPlace.ACTION_APPLY_SOUND) {
                                finish()
                            }
                            if (it.place == AdPlace.ACTION_BACK_SOUND_DETAIL) {
                                finish()
                            }
                        }
                        AdEvent.Load -> {
                            if (hasVolumeChanges()) {
                                // While an ad is loading, apply is held disabled if settings
                                // differ, and re-enabled on Ready.
                                binding.layoutApply.isEnabled = false
                            }
                        }
                        AdEvent.Ready -> {
                            if (hasVolumeChanges()) {
                                binding.layoutApply.isEnabled = true
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel3.selectedSound.collect {
                    updateApplyButton()
                    // selectSound sets soundSelected after it has cleared and marked the tapped
                    // item. Only selections that come from the view model are marked here. The
                    // flag is reset so the next emission counts as external.
                    if (!soundSelected) {
                        clearSelections()
                        it.isSelected = true

                    }
                    soundSelected = false
                    refreshVisibleItems()
                    scrollToSound(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel3.selectedLevel.collect {
                    updateTimeSelection(it!!)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel3.actions.collect {
                    when (it) {
                        is MediaPlayerAction.PlaybackStarted -> {
                            onPlaybackStarted(it.volumeProcess)
                        }
                        MediaPlayerAction.PlaybackStopped -> {
                            onPlaybackStopped()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                MyService.serviceStateFlow().collect {
                    if (it) {
                        // A true service state closes this whole task, not just this screen.
                        finishAffinity()
                    }
                }
            }
        }
    }

    override fun handleBackPressed() {
        setReady(true)
        if (mediaPlayerHelper.isPlaying()) {
            mediaPlayerHelper.stop()
        }

        clearSelections()

        // Reset so a later plain back press shows the back ad, not the apply ad.
        if (applyRequested) {
            applyRequested = false
            adsManager.showAd(this, AdPlace.ACTION_APPLY_SOUND)
        } else {
            adsManager.showAd(this, AdPlace.ACTION_BACK_SOUND_DETAIL)
        }
    }

    override fun setupViews() {
        ActivityUtils.openUrl(this, remoteConfigRepository.getConfig().supportUrl)

        viewModel3.selectLevel(appPreferences.duration)

        binding.switchVibrate.isChecked = appPreferences.vibrate
        binding.switchFlash.isChecked = appPreferences.flash

        val isSetupRingtoneEnabled =
            remoteConfigRepository.getConfig().isRingtoneEnabled && RingtoneSupport.isAvailable()
        binding.btnSetRingtone.visibility =
            if (isSetupRingtoneEnabled) View.VISIBLE else View.GONE
    }

    override fun onNetworkRestored() {
        adsManager.unregister(this, AdPlace.INLINE_DETAIL)
        adsManager.unregister(this, AdPlace.ANCHORED_SOUND_DETAIL)

        adsManager.load(this, AdPlace.ACTION_BACK_SOUND_DETAIL)

        adsManager.load(this, AdPlace.ACTION_APPLY_SOUND)

        adsManager.load(this, AdPlace.ACTION_SETUP_RINGTONE_SUCCESS)
    }

    override fun initData() {
        binding.btnBackSoundDetail.setSafeClickListener {
            handleBackPressed()
        }

        binding.layoutApply.setSafeClickListener {
            // Set before handleBackPressed so that call picks the apply ad place.
            applyRequested = true

            appPreferences.soundId = viewModel3.selectedSound.value.id
            appPreferences.volume = volumeSeekBar.progress
            appPreferences.duration = viewModel3.selectedLevelValue
            appPreferences.volumeEnabled = volumeSeekBar.isEnabled
            appPreferences.vibrate = binding.switchVibrate.isChecked
            appPreferences.flash = binding.switchFlash.isChecked

            analyticsManager.logEvent("v28_event_apply_sound")
            analyticsManager.logEvent("v28_event_apply_sound_" + viewModel3.selectedSound.value.soundFileName)
            // The event name is the stored duration value followed by "S".
            analyticsManager.logEvent("event_apply_duration_" + appPreferences.duration + "S")

            handleBackPressed()
        }

        binding.tv20s.setOnClickListener {
            viewModel3.selectLevel(SoundDuration.TwentySeconds.durationSeconds)
        }

        binding.tv1m.setOnClickListener {
            viewModel3.selectLevel(SoundDuration.SixtySeconds.durationSeconds)
        }

        binding.tv2m.setOnClickListener {
            viewModel3.selectLevel(SoundDuration.TwoMinutes.durationSeconds)
        }

        binding.ivLoop.setOnClickListener {
            viewModel3.selectLevel(SoundDuration.Unlimited.durationSeconds)
        }

        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // After a key press, progress changes are ignored until the user touches the seek
                // bar again.
                if (volumeKeyPressed) return

                mediaPlayerHelper.setVolume(progress)
                updateApplyButton()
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

        binding.btnPlayOrPause.setOnClickListener {
            if (mediaPlayerHelper.isPlaying()) {
                viewModel3.sendApply()
            } else {
                viewModel3.sendVolumeChange(viewModel3.selectedSound.value.linkSound)
            }
        }

        binding.ivSpeakerOption.setOnClickListener {
            volumeKeyPressed = false
            volumeSeekBar.isEnabled = !volumeSeekBar.isEnabled
            // Toggling keeps the seek bar position, so re-enabling restores the previous level.
            val targetVolume = if (volumeSeekBar.isEnabled) volumeSeekBar.progress else 0
            mediaPlayerHelper.setVolume(targetVolume)
            binding.ivSpeakerOption.setImageResource(
                if (volumeSeekBar.isEnabled) R.drawable.ic_sound_detail_speaker else R.drawable.ic_sound_detail_speaker_disable
            )

            updateApplyButton()
        }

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
                startFlash(appPreferences.flashInterval)
            }
            updateApplyButton()
        }

        binding.btnSetRingtone.setSafeClickListener {
            analyticsManager.logEvent("click_setup_ringtone")
            if (mediaPlayerHelper.isPlaying()) {
                viewModel3.sendApply()
                // Playback is stopped before ringtone setup starts.
                mediaPlayerHelper.stop()
            }
            if (!Settings.System.canWrite(this)) {
                RingtonePermissionDialog.newInstance().apply {
                    setOnAcceptCallback {
                        launchWriteSettings()
                    }

                    setOnDismissCallback {
                        ActivityUtils.openUrl(
                            this@SoundDetailActivity,
                            remoteConfigRepository.getConfig().supportUrl)
                    }
                }.show(supportFragmentManager, RingtonePermissionDialog::class.java.name)
            } else {
                applyRingtone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The seek bar range follows the music stream, for example 0..15 when that stream's max is
        // 15. The stored volume is applied as is.
        volumeSeekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar.progress = appPreferences.volume
        volumeSeekBar.isEnabled = appPreferences.volumeEnabled

        // A disabled seek bar means muted: the player gets 0 while the stored progress is kept.
        mediaPlayerHelper.setVolume(if (volumeSeekBar.isEnabled) appPreferences.volume else 0)
        binding.ivSpeakerOption.setImageResource(if (appPreferences.volumeEnabled && appPreferences.volume > 0) R.drawable.ic_sound_detail_speaker else R.drawable.ic_sound_detail_speaker_disable)


        val adapter = SoundDetailAdapter(appExecutors)
        // Stable ids let RecyclerView keep holders across list updates.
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
            }
        }

        // With no extra the id defaults to 0. The id must match one of viewModel3.sounds, or the
        // cast fails.
        intent.getIntExtra("open_sound_detail", 0).let { soundid ->
            (viewModel3.sounds.firstOrNull { it.id == soundid } as SoundModel).apply {
                isSelected = true
            }.also {
                viewModel3.setSelectedSound(it)
            }
        }
    }

    override fun onDestroy() {
        adsManager.release(AdPlace.INLINE_DETAIL)
        adsManager.release(AdPlace.ANCHORED_SOUND_DETAIL)

        setReady(false)

        soundSelected = false
        unregisterReceiver(volumeReceiver)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        volumeKeyPressed = true
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        if (mediaPlayerHelper.isPlaying()) {
            viewModel3.sendApply()
            mediaPlayerHelper.stop()
        }
        cancelSwitchedJobs()
        super.onStop()
    }

    private fun cancelSwitchedJobs() {
        // These flags limit the forced stop to previews that a switch toggle may have started.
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
}
