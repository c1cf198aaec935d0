// Stand-in for Minecraft 1.20.1 MutableComponent: only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public Style getStyle() {
        return this.style;
    }

    @Override
    public List<Component> getSiblings() {
        return this.siblings;
    }

    @Override
    public MutableComponent m_6881_() { // copy
        MutableComponent copy = new MutableComponent(this.text, this.key, this.args);
        copy.siblings.addAll(this.siblings);
        copy.style = this.style;
        return copy;
    }

    public MutableComponent m_7220_(Component sibling) { // append
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) { // append
        return this.m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_130940_(ChatFormatting format) { // withStyle
        this.style = this.style.applyFormat(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) { // withStyle
        for (ChatFormatting format : formats) {
            this.m_130940_(format);
        }
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(this.key == null ? this.text : this.translate());
        for (Component sibling : this.siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    private String translate() {
        String format = Language.getOrDefault(this.key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT_PATTERN.matcher(format);
        int next = 0;
        int end = 0;
        while (matcher.find(end)) {
            if (matcher.start() > end) {
                String plain = format.substring(end, matcher.start());
                if (plain.indexOf('%') != -1) {
                    return format;
                }
                out.append(plain);
            }
            String type = matcher.group(2);
            if ("%".equals(type) && "%%".equals(matcher.group())) {
                out.append('%');
            } else {
                if (!"s".equals(type)) {
                    return format;
                }
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                if (index < 0 || index >= this.args.length) {
                    return format;
                }
                Object arg = this.args[index];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            }
            end = matcher.end();
        }
        if (end < format.length()) {
            String rest = format.substring(end);
            if (rest.indexOf('%') != -1) {
                return format;
            }
            out.append(rest);
        }
        return out.toString();
    }

    @Override
    public String toString() {
        // Returns the rendered text, unlike the real class, which prints a debug form of its
        // contents, siblings and style, such as literal{...}.
        return this.getString();
    }
}
