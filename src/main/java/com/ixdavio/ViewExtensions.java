/*
 * Static helpers for views, text and fragments: visibility setters, a three-part colored label, a
 * debounced click listener, a long toast and an underline flag. The debounce keeps a single static
 * timestamp shared by every listener set through it, so a handled click on one view also drops
 * clicks on any other view for 500 ms. The timestamp is read and written without synchronization.
 */
package com.ixdavio;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public abstract class ViewExtensions {
   /**
    * Elapsed-realtime milliseconds of the last handled click; because it starts at 0, the first
    * click passes once the device has been up 500 ms.
    */
   private static long lastClickTime;

   /**
    * The *If helpers show the view when their condition is false.
    */
   public static final void hide(View $this$hide) {
      setVisibility($this$hide, View.GONE);
   }

   public static final void setGoneIf(View $this$setGoneIf, boolean condition) {
      $this$setGoneIf.setVisibility(condition ? View.GONE : View.VISIBLE);
   }

   /**
    * INVISIBLE keeps the view's layout space, while the GONE used by hide gives it up.
    */
   public static final void invisible(View $this$invisible) {
      setVisibility($this$invisible, View.INVISIBLE);
   }

   public static final void setInvisibleIf(View $this$setInvisibleIf, boolean condition) {
      $this$setInvisibleIf.setVisibility(condition ? View.INVISIBLE : View.VISIBLE);
   }

   public static final void setSpannedColors(AppCompatTextView $this$setSpannedColors, String textStart, String textCenter, String textEnd, int startColor, int centerColor, int endColor) {
      // Parts are joined with single spaces, so "Tap", "here", "now" gives "Tap here now".
      String fullText = textStart + ' ' + textCenter + ' ' + textEnd;
      SpannableString spannable = new SpannableString(fullText);
      int indexStart = kotlin.text.StringsKt.indexOf(fullText, textStart, 0, false);
      int indexEnd = textStart.length() + indexStart;
      // Colors are resource ids resolved through the view's context. With SPAN_EXCLUSIVE_EXCLUSIVE,
      // text inserted at either edge stays uncolored.
      spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor($this$setSpannedColors.getContext(), startColor)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Each search starts at the end of the previous part, so "go go go" colors three separate
      // ranges: 0-2, 3-5 and 6-8.
      int indexStart1 = kotlin.text.StringsKt.indexOf(fullText, textCenter, indexEnd, false);
      int indexEnd1 = textCenter.length() + indexStart1;
      spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor($this$setSpannedColors.getContext(), centerColor)), indexStart1, indexEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      int indexStart2 = kotlin.text.StringsKt.indexOf(fullText, textEnd, indexEnd1, false);
      int indexEnd2 = textEnd.length() + indexStart2;
      spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor($this$setSpannedColors.getContext(), endColor)), indexStart2, indexEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      $this$setSpannedColors.setText((CharSequence)spannable);
   }

   public static final void setSafeClickListener(View $this$setSafeClickListener, kotlin.jvm.functions.Function0 onClick) {
      // This replaces any click listener already set on the view.
      $this$setSafeClickListener.setOnClickListener(view -> handleSafeClick(onClick, view));
   }

   // Ignores clicks that come within 500 ms of the last handled one
   private static final void handleSafeClick(kotlin.jvm.functions.Function0 $onClick, View it) {
      // Example: after a click handled at 10000 ms, a click at 10400 is dropped and one at 10500
      // runs.
      if (SystemClock.elapsedRealtime() - lastClickTime >= 500L) {
         $onClick.invoke();
         // The time is taken after onClick returns, so the window counts from the end of a slow
         // handler, and a handler that throws leaves it unchanged.
         lastClickTime = SystemClock.elapsedRealtime();
      }

   }

   public static final void showToast(Fragment $this$showToast, String message) {
      Context context = $this$showToast.requireContext();
      // requireContext throws if the fragment is not attached.
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
   }

   public static final void underline(TextView $this$underline) {
      // OR-ing the flag in keeps the other paint flags.
      $this$underline.setPaintFlags($this$underline.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
   }

   public static final void show(View $this$show) {
      setVisibility($this$show, View.VISIBLE);
   }

   public static final void setVisibleIf(View $this$setVisibleIf, boolean condition) {
      // A false condition gives GONE, not INVISIBLE.
      $this$setVisibleIf.setVisibility(condition ? View.VISIBLE : View.GONE);
   }

   private static final void setVisibility(View $this$setVisibility, int visibility) {
      $this$setVisibility.setVisibility(visibility);
   }
}
