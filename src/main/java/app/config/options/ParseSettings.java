/*
 * Groups eight string tokens, an int count, an IconInfo and a collection of RuleEntry items into
 * one object. The constructor sets each public final field once, and callers then read the fields
 * directly.
 */
package app.config.options;

import app.config.RuleEntry;

import java.util.Collection;

public class ParseSettings {
    public final String doToken;
    public final String ifToken;
    public final String forToken;
    public final String intToken;
    public final String newToken;
    public final String tryToken;
    public final int byteCount;

    public final String caseToken;
    public final String charToken;
    public final IconInfo elseOptions;
    public final Collection<RuleEntry> ruleEntries;

    /**
     * Assigns each argument to its same-named field with no checks, so nulls and any int value,
     * zero or negative included, are kept as given.
     */
    public ParseSettings(String doToken,
                  String ifToken,
                  String forToken,
                  String intToken,
                  String newToken,
                  String tryToken,
                  int byteCount,
                  String caseToken,
                  String charToken,
                  IconInfo elseOptions,
                  Collection<RuleEntry> ruleEntries
                  ) {
        this.doToken = doToken;
        this.ifToken = ifToken;
        this.forToken = forToken;
        this.intToken = intToken;
        this.newToken = newToken;
        this.tryToken = tryToken;
        this.byteCount = byteCount;
        this.caseToken = caseToken;
        this.charToken = charToken;
        this.elseOptions = elseOptions;
        // Stores the caller's collection reference itself, so later changes made through that
        // reference show through ruleEntries.
        this.ruleEntries = ruleEntries;
    }
}
