/*
 * Carries the texts and switches for a send prompt: the title, both button labels, the message and
 * whether to ask first. It also holds a type and a nullable flag, which ReportingKit sets to null
 * and false.
 */
package app.config.options;

public class PromptSettings {
    public final String title;
    public final String sendButtonTitle;
    public final String dontSendButtonTitle;

    /**
     * ReportingKit reads this from a resource boolean.
     */
    public final boolean askBeforeSending;
    public final String type;
    public final boolean nullable;
    public final String message;

    public PromptSettings(
        String title,
        String sendButtonTitle,
        String dontSendButtonTitle,
        boolean askBeforeSending,
        String type,
        boolean nullable,
        String message
    ) {
        // Every field is final and keeps exactly the value passed in; nothing is checked, so null
        // or empty arguments are kept as they are.
        this.title = title;
        this.sendButtonTitle = sendButtonTitle;
        this.dontSendButtonTitle = dontSendButtonTitle;
        this.askBeforeSending = askBeforeSending;
        this.type = type;
        this.nullable = nullable;
        this.message = message;
    }

}
