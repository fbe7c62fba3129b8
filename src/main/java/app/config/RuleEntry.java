package app.config;

/**
 * One entry of ParseSettings' rules.
 */
public class RuleEntry {
}
