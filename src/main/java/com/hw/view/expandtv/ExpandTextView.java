/*
 * Shows text in one of two modes. Collapsed, it is cut to a line limit and ends in "..." plus a
 * clickable expand label. Expanded, it shows the whole text followed by a clickable collapse
 * label. Each label's click calls the other mode's method with the stored fullText. Both modes
 * decorate the text the same way: up to three caller-given clickable ranges, a highlighted
 * keyword, an optional leading process image, "@name" mentions that open a user screen, and "[/n]"
 * codes replaced by face images. Line breaks are measured with a StaticLayout at initWidth rather
 * than the laid-out width, and the span, keyword and process setters only store values that the
 * next setCloseText or setExpandText call reads.
 */
package com.hw.view.expandtv;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.hw.view.R;
import com.hw.okm.utils.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An expandable text view. The collapsed view has a max line count and an expand hint text "展开",
 * and the expanded view has a close hint text "收起". When touch the hint text, the view will expand or
 * collapse.<br/>
 * no ellipsize over the hint text
 */
public class ExpandTextView extends TextViewFixTouchConsume {
    /**
     * Built once, on the first setCloseText call. Its click lifts the line limit and shows
     * fullText with the collapse label.
     */
    private SpannableString expandSpan;
    private SpannableString collapseSpan;
    private String expandLabel = "展开";
    private String collapseLabel = "收起";
    /**
     * The text last passed to setCloseText; both label clicks re-render from it.
     */
    private String fullText;
    private int initWidth = 0;
    /**
     * The collapsed line limit. The expand click raises the TextView limit to Integer.MAX_VALUE,
     * but this field keeps the collapsed value.
     */
    private int collapsedMaxLines = 5;
    private int firstSpanStart;
    private int firstSpanEnd;
    private ClickableSpan firstSpan;
    /**
     * Only its first occurrence is colored.
     */
    private String keyword;
    /**
     * Zero means no process image. Any other value is formatted into R.string.process to look up a
     * drawable by name.
     */
    private int process;
    private int secondSpanStart;
    private int secondSpanEnd;
    private ClickableSpan secondSpan;
    private int thirdSpanStart;
    private int thirdSpanEnd;
    private ClickableSpan thirdSpan;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The measuring width is initWidth minus horizontal padding, with includepad false.
     */
    private Layout createLayout(String text) {
        return new StaticLayout(text, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private void init(Context context) {
        // The default measuring width is the screen width less 24dp. It is used until setInitWidth
        // replaces it.
        initWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 24.0F);
        // Calls super so the override does not run; collapsedMaxLines already holds this value.
        super.setMaxLines(collapsedMaxLines);
    }

    private void createExpandSpan() {

        expandSpan = new SpannableString(expandLabel);
        expandSpan.setSpan(new ListenerClickableSpan(getContext(), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calls super so collapsedMaxLines keeps the collapsed limit for the later
                // collapse click.
                ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(fullText);
            }
        }, R.color.expand_text), 0, expandLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void createCollapseSpan() {

        collapseSpan = new SpannableString(collapseLabel);
        collapseSpan.setSpan(new ListenerClickableSpan(getContext(), new OnClickListener() {

            @Override
            public void onClick(View v) {
                ExpandTextView.super.setMaxLines(collapsedMaxLines);
                setCloseText(fullText);
            }
        }, R.color.expand_text), 0, collapseSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Clears the decorations but leaves span offsets, fullText, the widths and the line limit
     * unchanged. It is meant for reusing the view with new content before the text is set again.
     */
    public void reset() {
        firstSpan = null;
        keyword = null;
        process = 0;
        secondSpan = null;
        thirdSpan = null;
    }

    public void setThirdSpan(int thirdSpanStart, int thirdSpanEnd, ClickableSpan span) {
        this.thirdSpanStart = thirdSpanStart;
        this.thirdSpanEnd = thirdSpanEnd;
        this.thirdSpan = span;
    }

    public void setSecondSpan(int secondSpanStart, int secondSpanEnd, ClickableSpan span) {
        this.secondSpanStart = secondSpanStart;
        this.secondSpanEnd = secondSpanEnd;
        this.secondSpan = span;
    }

    public void setFirstSpan(int firstSpanStart, int firstSpanEnd, ClickableSpan span) {
        this.firstSpanStart = firstSpanStart;
        this.firstSpanEnd = firstSpanEnd;
        this.firstSpan = span;
    }

    /**
     * Set the initial width to calculate how many words can be shown. since the view witdth may not setup yet.
     *
     * @param initWidth
     */
    public void setInitWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    /**
     * The expand action is implemented as click a span. The expand string is "展开".
     *
     * @param text
     */
    public void setCloseText(CharSequence text) {
        if (expandSpan == null) {
            createExpandSpan();
        }
        fullText = text.toString();
        // A limit lifted by the expand click is returned to the collapsed limit.
        if (getMaxLines() == Integer.MAX_VALUE) {
            super.setMaxLines(collapsedMaxLines);
        }
        // getMaxLines returns -1 when no line-count limit is set, and then the text is never cut.
        int maxLines = getMaxLines();
        String showText = fullText;
        boolean hasClearText = false;
        if (maxLines != -1) {
            Layout layout = createLayout(showText);
            if (layout.getLineCount() > maxLines) {
                hasClearText = true;
                // Cut at the end of the last allowed line; trim drops the whitespace left at the
                // cut.
                showText = showText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                // shorten the text until it fits together with the ellipsis and the expand hint
                while (createLayout(showText + "..." + expandSpan).getLineCount() > maxLines) {

                    int lastSpace = showText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    showText = showText.substring(0, lastSpace);
                }

                // The label is not added here. It is appended after setText so that it keeps its
                // clickable span.
                showText = showText + "...";
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(showText);
        // The range is used only when its end lies strictly inside the shown text, so a range lost
        // to truncation is dropped.
        if (firstSpan != null && firstSpanEnd < showText.length()) {
            ssb.setSpan(firstSpan, firstSpanStart, firstSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), firstSpanStart,
                    firstSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setBackgroundResource(R.drawable.span_bg_selector);
            setHighlightColor(getResources().getColor(R.color.transparent));
            // LinkMovementMethod lets ClickableSpans receive taps; the transparent highlight hides
            // the selection tint.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!TextUtils.isEmpty(keyword)) {
            // A start of -1 means the keyword is absent, and then nothing is colored.
            int start = showText.indexOf(keyword);
            int end = keyword.length() + start;
            if (start != -1 && end <= showText.length()) {
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (process != 0) {
            // The image span covers this placeholder. Spans set before the insertion, such as
            // firstSpan and the keyword, shift right by its 9 characters. The second and third
            // ranges are set afterwards, so their offsets count the placeholder.
            ssb.insert(0, "[process]");
            int proRes = getContext()
                    .getResources()
                    .getIdentifier(String.format(getContext().getString(R.string.process), process), "drawable",
                            getContext().getPackageName());
            Drawable drawable = getContext().getResources().getDrawable(proRes);
            // Scaled to 90%; for example, a 40x40 drawable is drawn at 36x36.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 9 / 10,
                    drawable.getIntrinsicHeight() * 9 / 10);
            CenteredImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            ssb.setSpan(span, 0, "[process]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The third range is nested here, so it is applied only when the second one is.
        if (secondSpan != null && secondSpanEnd < showText.length()) {
            ssb.setSpan(secondSpan, secondSpanStart, secondSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), secondSpanStart,
                    secondSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (thirdSpan != null && thirdSpanEnd < showText.length()) {
                ssb.setSpan(thirdSpan, thirdSpanStart, thirdSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), thirdSpanStart,
                        thirdSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setBackgroundResource(R.drawable.span_bg_selector);
            setHighlightColor(getResources().getColor(R.color.transparent));
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        // mark "@name" mentions ended by a space or a comma
        Pattern p = Pattern.compile("@(.*?)[ \uff0c,]");
        // Matches the placeholder-prefixed text. The lazy group stops at the first space,
        // full-width comma or comma. Example: "@abc, hi" gives group "@abc,", userName "abc" and a
        // span over "@abc" without the delimiter. A mention with no delimiter after it, such as
        // one at the end of the text, is not matched.
        Matcher m = p.matcher(ssb);
        while (m.find()) {
            String group = m.group();
            String userName = group.substring(1, group.length() - 1);
            ssb.setSpan(new UserNameSpan(userName), m.start(), m.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), m.start(), m.end() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setBackgroundResource(R.drawable.span_bg_selector);
            setHighlightColor(getResources().getColor(R.color.transparent));
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        // replace face codes like "[/12]" with their images
        p = Pattern.compile("\\[/\\w+\\]");
        m = p.matcher(ssb);
        while (m.find()) {
            String group = m.group();
            try {
                // Strips "[/" and "]", so "[/12]" gives 12. A non-numeric code throws and is
                // logged and skipped. Numbers outside 1 to 30 are skipped.
                int faceNO = Integer.parseInt(group.substring(2, group.length() - 1));
                if (faceNO < 1 || faceNO > 30) {
                    continue;
                }
                int faceRes = getContext()
                        .getResources()
                        .getIdentifier(String.format(getContext().getString(R.string.face), faceNO), "drawable",
                                getContext().getPackageName());
                Drawable drawable = getContext().getResources().getDrawable(faceRes);
                // Faces are drawn at two thirds of their size; a 48px face becomes 32px.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3,
                        drawable.getIntrinsicHeight() * 2 / 3);
                CenteredImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        setText(ssb);
        // The expand label is added only when the text was cut; otherwise it is shown in full with
        // no label.
        if (hasClearText) {
            append(expandSpan);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The collapse action is implemented as click a span. The close string is "收起".
     *
     * @param text
     */
    public void setExpandText(String text) {
        if (collapseSpan == null) {
            createCollapseSpan();
        }
        // Measures the text with and without the collapse label appended.
        Layout textLayout = createLayout(text);
        StringBuilder txt = new StringBuilder(text);
        txt.append(collapseLabel);
        Layout collapseLayout = createLayout(txt.toString());
        if (collapseLayout.getLineCount() > textLayout.getLineCount()) {
            // When the label would add a line, a newline is appended to fullText, so the label
            // begins on a line of its own.
            fullText = fullText + "\n";
        }
        // From here the decoration steps repeat those in setCloseText, but they are applied to the
        // untruncated fullText.
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        if (firstSpan != null) {
            ssb.setSpan(firstSpan, firstSpanStart, firstSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), firstSpanStart,
                    firstSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setBackgroundResource(R.drawable.span_bg_selector);
            setHighlightColor(getResources().getColor(R.color.transparent));
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!TextUtils.isEmpty(keyword)) {
            int start = fullText.indexOf(keyword);
            int end = keyword.length() + start;
            if (start != -1 && end <= fullText.length()) {
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (process != 0) {
            ssb.insert(0, "[process]");
            int proRes = getContext()
                    .getResources()
                    .getIdentifier(String.format(getContext().getString(R.string.process), process), "drawable",
                            getContext().getPackageName());
            Drawable drawable = getContext().getResources().getDrawable(proRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 9 / 10,
                    drawable.getIntrinsicHeight() * 9 / 10);
            CenteredImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            ssb.setSpan(span, 0, "[process]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (secondSpan != null && secondSpanEnd < fullText.length()) {
            ssb.setSpan(secondSpan, secondSpanStart, secondSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), secondSpanStart,
                    secondSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (thirdSpan != null && thirdSpanEnd < fullText.length()) {
                ssb.setSpan(thirdSpan, thirdSpanStart, thirdSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), thirdSpanStart,
                        thirdSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setBackgroundResource(R.drawable.span_bg_selector);
            setHighlightColor(getResources().getColor(R.color.transparent));
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        Pattern p = Pattern.compile("@(.*?)[ \uff0c,]");
        Matcher m = p.matcher(ssb);
        while (m.find()) {
            String group = m.group();
            String userName = group.substring(1, group.length() - 1);
            ssb.setSpan(new UserNameSpan(userName), m.start(), m.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.spot_comment_reply_name)), m.start(), m.end() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setBackgroundResource(R.drawable.span_bg_selector);
            setHighlightColor(getResources().getColor(R.color.transparent));
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        p = Pattern.compile("\\[/\\w+\\]");
        m = p.matcher(ssb);
        while (m.find()) {
            String group = m.group();
            try {
                int faceNO = Integer.parseInt(group.substring(2, group.length() - 1));
                if (faceNO < 1 || faceNO > 30) {
                    continue;
                }
                int faceRes = getContext()
                        .getResources()
                        .getIdentifier(String.format(getContext().getString(R.string.face), faceNO), "drawable",
                                getContext().getPackageName());
                Drawable drawable = getContext().getResources().getDrawable(faceRes);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3,
                        drawable.getIntrinsicHeight() * 2 / 3);
                CenteredImageSpan span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        setText(ssb);
        // Appended after setText so the label keeps its clickable span and is skipped by the
        // mention and face scans.
        append(collapseSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * You can also call setCloseText/setExpandText to force reset the text show.
     */
    @Override
    public void setMaxLines(int maxlines) {
        // Whatever the caller sets becomes the collapsed limit that later collapse clicks and
        // setCloseText return to.
        collapsedMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setKeywordSpan(String keyword) {
        this.keyword = keyword;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    class UserNameSpan extends ClickableSpan {
        private String userName;

        private UserNameSpan(String userName) {
            this.userName = userName;
        }

        @Override
        public void onClick(View widget) {
            Intent userIntent = new Intent();
            userIntent.setClassName(getContext(), "com.hw.okm.activity.UserActivity");
            userIntent.putExtra("name", userName);
            getContext().startActivity(userIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
