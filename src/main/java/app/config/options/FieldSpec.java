package app.config.options;

public class FieldSpec {
    public final String label;
    public final String key;
    public final String value;

    public final boolean required;
    public final String type;
    public final boolean nullable;
    public final String description;

    public FieldSpec(
        String label,
        String key,
        String value,
        boolean required,
        String type,
        boolean nullable,
        String description
    ) {
        // Every field is final and keeps exactly the value passed in; nothing is checked, so null
        // or empty arguments are kept as they are.
        this.label = label;
        this.key = key;
        this.value = value;
        this.required = required;
        this.type = type;
        this.nullable = nullable;
        this.description = description;
    }

}
