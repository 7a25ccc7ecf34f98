/*
 * Turns comment, reply, post ("spot") and input text into styled text for Android views. The
 * styling covers tappable user, topic, image and edit links, tinted mentions and inline emoji
 * icons. Most methods build a SpannableStringBuilder, attach spans at computed character offsets,
 * then set the result on the view, so every offset must index the exact string that is finally
 * set. The ExpandTextView methods instead register link ranges on the view and pass it a plain
 * string last. Most methods share the same two scans in order: an "@name" scan that ends at a
 * space or comma, then a "[/nn]" scan that swaps codes 1 to 30 for drawables. The nested
 * ClickableSpan classes open a user, image, topic or edit screen on tap and draw without
 * underline.
 */
package com.hw.okm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.activity.EditUserActivity;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentReplyData;
import com.hw.okm.bean.SpotData;
import com.hw.view.expandtv.ExpandTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no fields; every method is static and works only on its arguments and the views passed in.
 */
public class CommentTextHelper {

    /**
     * Same as the five-argument overload with no keyword highlighted.
     */
    public static void bindComment(Context context, ExpandTextView textView, CommentData
            commentData, int diffDp) {
        bindComment(context, textView, commentData, diffDp, null);
    }

    /**
     * Joins the comment and an optional quoted reply into one plain string for the ExpandTextView,
     * registering link ranges that index into that string and a three-line collapsed limit. The
     * view is hidden only when the comment text is blank and there is no reply, so a reply alone
     * still shows.
     */
    public static void bindComment(Context context, ExpandTextView textView, CommentData
            commentData, int diffDp, String keyWord) {
        // Comes before every setter below, so this bind starts from the view's reset state
        // whatever an earlier bind on the same view left behind.
        textView.reset();
        if (TextHelper.isBlank(commentData.getContent()) && commentData.getReplyComment() ==
                null) {
            textView.setVisibility(View.GONE);
            return;
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // Blank content becomes "" so that content.length(), used for the reply offsets below,
        // matches where the builder's appended text starts.
        String content = commentData.getContent();
        if (TextHelper.isBlank(content)) {
            content = "";
        }
        StringBuilder contentBuilder = new StringBuilder(content);
        if (commentData.getReplyComment() != null) {
            String replyContent = commentData.getReplyComment().getReplyContent();
            String replyName = commentData.getReplyComment().getReplyUsername();
            // The range starts at content.length() + 3, the '@' of the " //@" separator, and runs
            // for the name length plus one to cover "@name". Example: content "hi" and name "bob"
            // give "hi //@bob: ", and the range 5 to 9 is "@bob". It can be registered before the
            // append because it depends only on the two lengths.
            textView.setSecondSpan(content.length() + 3, content.length() + 3 + replyName
                    .length() + 1, new UserSpan(context, commentData.getReplyComment()
                    .getReplyUid()));
            contentBuilder.append(" //@" + replyName + ": ");
            if (!TextHelper.isBlank(replyContent)) {
                contentBuilder.append(replyContent);
            }
            // The image label "<img>查看图片" is 9 characters and is appended last, so length - 9 to
            // length is exactly that label, and a tap on it opens the reply image.
            if (!TextHelper.isBlank(commentData.getReplyComment().getReplyImage())){
                contentBuilder.append("<img>查看图片");
                textView.setThirdSpan(contentBuilder.length() - 9, contentBuilder.length(), new
                        ImagePreviewSpan(context, commentData.getReplyComment()
                        .getReplyImage()));
            }
        }
        // A blank keyword is not passed to the view at all.
        if (!TextHelper.isBlank(keyWord)) {
            textView.setKeywordSpan(keyWord);
        }

        // A non-zero diffDp gives the view a starting width of screen width minus diffDp in
        // pixels, for example a 1080 px screen less 32 dp at 3x density is 1080 - 96 = 984 px.
        // Zero leaves the view's own width.
        if (diffDp != 0) {
            textView.setInitWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx
                    (context, diffDp));
        }
        textView.setMaxLines(3);
        // The string passed here is the one all the earlier ranges index into; changing the
        // separator or label text above means changing those offsets too.
        textView.setCloseText(contentBuilder.toString());
    }

    /**
     * Plain TextView variant. The view shows when there is content, a topic object or a non-zero
     * process value, and both visible branches render through bindSpotText; otherwise it is
     * hidden.
     */
    public static void bindSpotContent(Context context, TextView textView, SpotData spotData) {
        if (TextHelper.isBlank(spotData.getContent())) {
            if (spotData.getTopic() != null || spotData.getProcess() != 0) {
                textView.setVisibility(View.VISIBLE);
                bindSpotText(context, textView, spotData);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            bindSpotText(context, textView, spotData);
        }
    }

    /**
     * Expandable variant. With blank content it falls back to bindSpotText, which sets a full
     * spannable directly on the view. With content it prefixes "#title#" and gives the
     * ExpandTextView a plain string plus the topic range and the process value, without the
     * mention and emoji scans done here.
     */
    public static void bindSpotExpandable(Context context, ExpandTextView textView, SpotData spotData) {
        textView.reset();
        if (TextHelper.isBlank(spotData.getContent())) {
            if (spotData.getTopic() != null || spotData.getProcess() != 0) {
                textView.setVisibility(View.VISIBLE);
                bindSpotText(context, textView, spotData);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            String spotContent = spotData.getContent();
            // The topic prefix is used only when the topic, its id and its title are all present
            // and non-blank. A topic without id or title adds nothing, though in the blank-content
            // branch it still keeps the view visible.
            if (spotData.getTopic() != null && !TextHelper.isBlank(spotData.getTopic()
                    .getTopicId()) && !TextHelper.isBlank(spotData.getTopic().getTitle())) {
                spotContent = "#" + spotData.getTopic().getTitle() + "#" + spotContent;
                // "#" + title + "#" is the title length plus 2 characters, so title "run" gives
                // "#run#" and the range 0 to 5.
                textView.setFirstSpan(0, spotData.getTopic().getTitle().length() + 2, new TopicSpan(context, spotData
                        .getTopic().getTopicId()));
            }
            // The process value is passed as is, zero included.
            textView.setProcess(spotData.getProcess());
            textView.setCloseText(spotContent);
        }
    }

    /**
     * Same as bindSpotExpandable, with a keyword highlight added only in the content branch; the
     * blank-content fallback through bindSpotText ignores the keyword.
     */
    public static void bindSpotWithKeyword(Context context, ExpandTextView textView, SpotData spotData, String keyword) {
        textView.reset();
        if (TextHelper.isBlank(spotData.getContent())) {
            if (spotData.getTopic() != null || spotData.getProcess() != 0) {
                textView.setVisibility(View.VISIBLE);
                bindSpotText(context, textView, spotData);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            String spotContent = spotData.getContent();
            if (spotData.getTopic() != null && !TextHelper.isBlank(spotData.getTopic()
                    .getTopicId()) && !TextHelper.isBlank(spotData.getTopic().getTitle())) {
                spotContent = "#" + spotData.getTopic().getTitle() + "#" + spotContent;
                textView.setFirstSpan(0, spotData.getTopic().getTitle().length() + 2, new TopicSpan(context, spotData
                        .getTopic().getTopicId()));
            }
            if (!TextHelper.isBlank(keyword)) {
                textView.setKeywordSpan(keyword);
            }
            textView.setProcess(spotData.getProcess());
            textView.setCloseText(spotContent);
        }
    }

    /**
     * Builds a spot's full spannable and sets it on the view in four passes: topic prefix, mention
     * links, emoji icons, then the process icon. The process marker is inserted after both scans,
     * so neither pattern runs over it and its own span can stay fixed at 0 to 9. The three setup
     * calls on the view are made only when a link span is added.
     */
    private static void bindSpotText(Context context, TextView textView, SpotData spotData) {
        String content = spotData.getContent();
        if (TextHelper.isBlank(content)) {
            content = "";
        }
        // Blank content becomes "" so the builder always starts from a string.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (spotData.getTopic() != null && !TextHelper.isBlank(spotData.getTopic()
                .getTopicId()) && !TextHelper.isBlank(spotData.getTopic().getTitle())) {
            String title = spotData.getTopic().getTitle();
            // The prefix goes in ahead of the content, and both the tap span and the colour span
            // cover 0 to title length + 2, for example 0 to 5 for "#run#".
            builder.insert(0, "#" + title + "#");
            builder.setSpan(new TopicSpan(context, spotData.getTopic().getTopicId()), 0, title.length() + 2, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), 0, title.length() + 2, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; a transparent
            // highlight colour stops the TextView painting a coloured box over a link while it is
            // pressed.
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Matches '@', the shortest run of any characters, then the first space, ASCII comma or
        // full-width comma. In "hi @amy, ok" the match "@amy," spans 3 to 8, the name is "amy" and
        // the spans cover 3 to 7, leaving out the delimiter. A mention with nothing after it, as
        // at the end of the text, is not matched, and '.' does not cross a line break.
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            String s = userMatcher.group();
            // Drops the leading '@' and the trailing delimiter, keeping only the name.
            String name = s.substring(1, s.length() - 1);
            // The link opens the user by name; with "@ " in the text the name is "" and UserSpan
            // falls back to opening by uid.
            builder.setSpan(new UserSpan(context, name), userMatcher.start(), userMatcher.end()
                    - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), userMatcher.start(), userMatcher.end() - 1, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Matches "[/", one or more word characters, then "]". For "[/07]", substring(2, length -
        // 1) is "07", which parses to 7.
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                // Codes that are not numbers, such as "[/ab]", throw here and are skipped, so they
                // stay in the text as typed.
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            // Only 1 to 30 get an icon; "[/00]" or "[/31]" remain plain text.
            if (number >= 1 && number <= 30) {
                // The drawable is found by name: the string resource is formatted with the number
                // and looked up among drawables in this app's package.
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                // Scaled to two thirds of its intrinsic size with integer division, so 60 by 60
                // becomes 40 by 40 and 50 becomes 33.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                // The image span covers the whole "[/nn]" range, so those characters are drawn as
                // the icon.
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // A process value of 0 adds no icon.
        if (spotData.getProcess() != 0) {
            // "[process]" is 9 characters, which is why the icon span below is fixed at 0 to 9.
            builder.insert(0, "[process]");
            int resourcesId = context.getResources().getIdentifier(String.format(context
                    .getString(R.string.spot_process), spotData.getProcess()), "drawable", context
                    .getPackageName());
            Drawable drawable = context.getResources().getDrawable(resourcesId);
            // Drawn at full intrinsic size, unlike the emoji icons.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
            builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 9, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Set once at the end, after every span is in place.
        textView.setText(builder);
    }

    /**
     * Like bindSpotText but colour only: the topic title and mentions are tinted with no
     * ClickableSpan and no movement method, so nothing in the result opens a screen. The prefix is
     * added whenever the title is non-blank; no topic id is needed.
     */
    public static void bindTopicText(Context context, TextView textView, String content, String
            topicTitle) {
        // Unlike most methods here, content is used without a blank check.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (!TextHelper.isBlank(topicTitle)) {
            builder.insert(0, "#" + topicTitle + "#");
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), 0, topicTitle.length() + 2, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        }
        // Same mention pattern as bindSpotText, tinted only, so these mentions are not tappable.
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), userMatcher.start(), userMatcher.end() - 1, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        }
        // Same emoji pass as bindSpotText, with two-thirds-size icons.
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(builder);
    }

    /**
     * Emoji pass only: codes 1 to 30 become two-thirds-size icons, with no links and no mention
     * tint.
     */
    public static void bindEmojiText(Context context, TextView textView, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(builder);
    }

    public static void bindMentionText(Context context, TextView textView, long uid, String name, String middleText) {
        if (TextHelper.isBlank(name)) {
            name = "";
        }
        if (TextHelper.isBlank(middleText)) {
            middleText = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("@" + name + " " +
                middleText);
        // name.length() + 2 covers '@', the name and the space after it, so "amy" gives "@amy " at
        // 0 to 5.
        builder.setSpan(new UserSpan(context, uid), 0, name.length()
                + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                .link)), 0, name.length() + 2, SpannableString
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setBackgroundResource(R.drawable.selector_text_click);
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // This scan also matches the leading "@name " because it ends in a space, so that range
        // gets a second UserSpan by name, over 0 to name length + 1, on top of the uid span.
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            String s = userMatcher.group();
            String name1 = s.substring(1, s.length() - 1);
            builder.setSpan(new UserSpan(context, name1), userMatcher.start(), userMatcher.end()
                    - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), userMatcher.start(), userMatcher.end() - 1, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(builder);
    }

    /**
     * Re-tints mentions and redraws emoji codes in an EditText's current text. The builder is made
     * from toString(), so spans already on the text are replaced by the ones made here, and the
     * cursor ends at position 0 after setText.
     */
    public static void highlightEditText(Context context, EditText editText) {
        String content = editText.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), userMatcher.start(), userMatcher.end() - 1, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        editText.setText(builder);
        editText.setSelection(0);
    }

    /**
     * Renders "name: content" with the name and colon linking to the user by uid, tinted with a
     * different colour resource from the link colour used elsewhere. Emoji here are half size. The
     * user and the user's name are read for their length, so both must be present.
     */
    public static void bindUserComment(Context context, TextView textView, CommentData commentData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(commentData.getUser().getName() + ": ");
        if (!TextHelper.isBlank(commentData.getContent())) {
            builder.append(commentData.getContent());
        }
        // name.length() + 1 covers the name and the colon, so "amy: hi" gives 0 to 4, which is
        // "amy:".
        builder.setSpan(new UserSpan(context, commentData.getUser().getUid()), 0,
                commentData.getUser().getName().length() + 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                .color_gradient_end)), 0, commentData.getUser().getName().length() + 1,
                SpannableString
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setBackgroundResource(R.drawable.selector_text_click);
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setBackgroundResource(R.drawable.selector_text_click);
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            String s = userMatcher.group();
            String name = s.substring(1, s.length() - 1);
            builder.setSpan(new UserSpan(context, name), userMatcher.start(), userMatcher.end()
                    - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Mentions in this method use the same colour resource as the name above.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .color_gradient_end)), userMatcher.start(), userMatcher.end() - 1, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                // Half the intrinsic size, so 60 becomes 30, smaller than the two thirds used by
                // the other methods.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable
                        .getIntrinsicHeight() / 2);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(builder);
    }

    public static void insertMentionOrEmoji(Context context, EditText editText, int emojiResId,
                                            String name) {
        // Read before the insert, since setText below moves the cursor.
        int cursor = editText.getSelectionStart();
        int lengthBefore = editText.length();
        String content;
        // Text of 1000 characters or more gets no insert; it is only restyled.
        if (editText.length() < 1000) {
            if (!TextHelper.isBlank(name)) {
                content = editText.getText().insert(cursor, "@" + name + " ").toString();
            } else if (emojiResId != -1) {
                // Ids below 10 are padded to two digits, so 7 gives "[/07]" and 12 gives "[/12]",
                // both 5 characters long, which the cursor step of 2 + 3 below relies on.
                content = editText.getText().insert(cursor, "[/" + (emojiResId < 10 ? "0" + emojiResId : emojiResId) + "]").toString();
            } else {
                content = editText.getText().toString();
            }
        } else {
            content = editText.getText().toString();
        }
        // Built from the plain string after the insert, so the spans are made fresh rather than
        // carried over.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Mentions in the editor are tinted only, with no ClickableSpan.
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), userMatcher.start(), userMatcher.end() - 1, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // setText replaces the text and moves the cursor, which is why the cursor is placed again
        // below.
        editText.setText(builder);

        // This check reads the length from before the insertion, like the one above. Text of 998
        // characters that grows to 1003 with "@amy " gets the cursor after the mention. Where a
        // length filter cut the insert short, the cursor is kept within the text.
        if (lengthBefore < 1000) {
            if (!TextHelper.isBlank(name)) {
                editText.setSelection(Math.min(cursor + name.length() + 2, editText.length()));
            } else if (emojiResId != -1) {
                // 2 + 3 is the five characters of a two-digit code such as "[/07]".
                editText.setSelection(Math.min(cursor + 2 + 3, editText.length()));
            } else {
                // Nothing was inserted, so the cursor goes to the end of the text.
                editText.setSelection(content.length());
            }
        } else {
            editText.setSelection(content.length());
        }
    }

    /**
     * Renders the content and, when canEdit is true, appends a two-character link that opens the
     * edit screen with the original content. The text gets an emoji scan but no mention scan, and
     * blank content becomes "" so only the link shows.
     */
    public static void bindEditableText(Context context, TextView textView, String content,
                                        boolean canEdit) {
        if (TextHelper.isBlank(content)) {
            content = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (canEdit) {
            builder.append("编辑");
            // The appended label is 2 characters, so the link spans length - 2 to length.
            int start = builder.length() - 2;
            int end = builder.length();
            // content still holds the text without the label, so the edit screen gets the content
            // as it was passed in.
            builder.setSpan(new EditUserSpan(context, content), start, end, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .link)), start, end, SpannableString
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable
                        .getIntrinsicHeight() * 2 / 3);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }


        textView.setText(builder);
    }

    /**
     * Renders "name : reply" with the name linked to the user by uid, an optional image link, then
     * the mention scan and half-size emoji icons. A blank username is written back to the data as
     * "", which changes the object the caller passed.
     */
    public static void bindReplyComment(Context context, TextView textView, CommentReplyData data) {
        //处理文字
        if (TextHelper.isBlank(data.getReplyUsername())) {
            data.setReplyUsername("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(data.getReplyUsername() + " : ");
        if (!TextHelper.isBlank(data.getReplyContent())) {
            builder.append(data.getReplyContent());
        }

        // The range covers only the name, not " :", so "amy : hi" gives 0 to 3; with an empty name
        // the range is 0 to 0 and nothing is tappable.
        builder.setSpan(new UserSpan(context, data.getReplyUid()), 0,
                data.getReplyUsername().length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .link)), 0,
                data.getReplyUsername().length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setBackgroundResource(R.drawable.selector_text_click);
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 添加“查看图片”链接
        if (!TextHelper.isBlank(data.getReplyImage())){
            builder.append("<img>查看图片");
            // The 9-character label gets the tap span and the link colour over all of it.
            int start = builder.length() - 9;
            int end = builder.length();
            builder.setSpan(new ImagePreviewSpan(context, data.getReplyImage()), start, end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                            .link)), start,
                    end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置图片
            start = builder.length() - 9;
            // The icon covers the first 5 label characters, "<img>", from length - 9 to length -
            // 4, so the marker is drawn as the icon and the other 4 characters stay as linked
            // text.
            end = builder.length() - 4;
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_preview_des);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setBackgroundResource(R.drawable.selector_text_click);
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The scan runs over the whole line, so a mention inside the reply text also becomes a
        // link by name.
        Matcher userMatcher = Pattern.compile("@(.*?)[ ，,]").matcher(builder);
        while (userMatcher.find()) {
            String s = userMatcher.group();
            String name = s.substring(1, s.length() - 1);
            builder.setSpan(new UserSpan(context, name), userMatcher.start(), userMatcher.end()
                    - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                            .link)), userMatcher.start(),
                    userMatcher.end() - 1,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundResource(R.drawable.selector_text_click);
            textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Matcher emojiMatcher = Pattern.compile("\\[/\\w+\\]").matcher(builder);
        while (emojiMatcher.find()) {
            String emojiText = emojiMatcher.group();
            int number;
            try {
                number = Integer.parseInt(emojiText.substring(2, emojiText.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            if (number >= 1 && number <= 30) {
                int resourcesId = context.getResources().getIdentifier(String.format(context.getString(R.string
                        .expression), number), "drawable", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resourcesId);
                // Half size, as in bindUserComment.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable
                        .getIntrinsicHeight() / 2);
                builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), emojiMatcher.start(),
                        emojiMatcher.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /**
     * Tap span for a user: made with a name it opens the user by name, made with a uid it opens by
     * uid.
     */
    static class UserSpan extends ClickableSpan {

        private Context context;
        private String username;
        /**
         * uid stays 0 for a span made with a name, and username stays null for one made with a
         * uid.
         */
        private long uid;

        private UserSpan(Context context, long uid) {
            this.context = context;
            this.uid = uid;
        }

        private UserSpan(Context context, String username) {
            this.context = context;
            this.username = username;
        }

        @Override
        public void onClick(View widget) {
            // The choice depends on whether username is blank, so an empty name from the text "@ "
            // falls back to opening by uid, which is 0 for such a span.
            if (!TextHelper.isBlank(username)) {
                context.startActivity(UserActivity.newIntentByName(context, username));
            } else {
                context.startActivity(UserActivity.newIntent(context, uid));
            }
        }

        /**
         * Keeps what the base class draws for a link but turns the underline off.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 图片点击预览
     */
    static class ImagePreviewSpan extends ClickableSpan {

        private Context context;
        private String imageUrl;

        /**
         * context must be an Activity, since onClick casts it to one to set the transition.
         */
        private ImagePreviewSpan(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
        }

        /**
         * overridePendingTransition is called straight after startActivity so the zoom animation
         * applies to opening the image screen.
         */
        @Override
        public void onClick(View widget) {
            context.startActivity(ImageActivity.newIntentForUrl(context, imageUrl));
            ((Activity)context).overridePendingTransition(R.anim.activity_zoom_in, R
                    .anim.activity_hold);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Public, unlike the other spans, so code outside this class can build it for a topic id; a
     * tap opens the topic detail screen.
     */
    public static class TopicSpan extends ClickableSpan {
        private Context context;
        private String topicId;

        public TopicSpan(Context context, String topicId) {
            this.context = context;
            this.topicId = topicId;
        }

        @Override
        public void onClick(View widget) {
            context.startActivity(TopicDetailActivity.createSkipIntent(context, topicId, false));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Tap span behind the edit label from bindEditableText; it holds the content the edit screen
     * starts with.
     */
    static class EditUserSpan extends ClickableSpan {
        private Context context;
        private String content;

        /**
         * context must be an Activity, since onClick casts it to start the screen for a result.
         */
        private EditUserSpan(Context context, String content) {
            this.context = context;
            this.content = content;
        }

        /**
         * The result comes back to that Activity's onActivityResult with request code 1013.
         */
        @Override
        public void onClick(View widget) {
            ((Activity) context).startActivityForResult(EditUserActivity.newIntent(context, 2, content), 1013);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
