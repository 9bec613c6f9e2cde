package com.prireria.lively.utilities;

/**
 * Checks settings and command payloads field by field. Each check names the field it checks, so an
 * invalid result tells which field failed and why. verify stops at the first invalid check, so a
 * later check may rely on the earlier ones (e.g. notNull(body) before body itself).
 */
public final class Verifier
{
    /**
     * Anything that can tell whether it is valid.
     */
    public interface IVerifiable
    {
        Validity isValid();
    }

    /**
     * The result of a check: valid, or invalid with the reason.
     */
    public static final class Validity
    {
        private static final Validity VALID = new Validity(null);

        private final String mInvalidReason;

        private Validity(String invalidReason)
        {
            mInvalidReason = invalidReason;
        }

        public static Validity valid()
        {
            return VALID;
        }

        public static Validity invalid(String reason)
        {
            return new Validity(reason);
        }

        public boolean isValid()
        {
            return mInvalidReason == null;
        }

        /** @return why the check failed, or null when it passed. */
        public String getInvalidReason()
        {
            return mInvalidReason;
        }
    }

    private Verifier()
    {
    }

    /**
     * @return the first invalid result among the verifiables, in order, or valid when all pass.
     */
    public static Validity verify(IVerifiable... verifiables)
    {
        for (IVerifiable verifiable : verifiables)
        {
            Validity validity = verifiable.isValid();
            if (!validity.isValid())
            {
                return validity;
            }
        }
        return Validity.valid();
    }

    public static IVerifiable notNull(Object value, String name)
    {
        return () -> value != null ? Validity.valid() : Validity.invalid(name + " is missing");
    }

    public static IVerifiable notEmpty(String value, String name)
    {
        return () -> value != null && !value.isEmpty() ? Validity.valid() : Validity.invalid(name + " is empty");
    }

    /**
     * Passes for a non-empty string of the digits 0-9 only.
     */
    public static IVerifiable allDigits(String value, String name)
    {
        return () -> value != null && !value.isEmpty() && value.chars().allMatch(c -> c >= '0' && c <= '9')
                ? Validity.valid()
                : Validity.invalid(name + " must be all digits: " + value);
    }

    /**
     * Passes when the value is present and at least the minimum (inclusive).
     */
    public static IVerifiable greaterThanOrEqualTo(Number value, long minimum, String name)
    {
        return () -> value != null && value.longValue() >= minimum
                ? Validity.valid()
                : Validity.invalid(name + " must be at least " + minimum + ": " + value);
    }
}
