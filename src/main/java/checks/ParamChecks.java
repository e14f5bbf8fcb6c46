package checks;

/** The argument checks a helper is built with; it carries no state. */
public final class ParamChecks {
}
