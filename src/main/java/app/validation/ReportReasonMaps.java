/*
 * Builds a lookup table at class load and publishes it as $SwitchMap$app$report$ReportType. The
 * table has one slot per ReportType constant; index 4 holds 1 and every other index stays 0.
 */
package app.validation;

import app.report.ReportReason;
import app.report.ReportType;

public abstract class ReportReasonMaps
{
    public static final int[] $SwitchMap$app$report$ReportType;

    static {
        // The length comes from the enum's constant count, so writing index 4 needs at least five
        // ReportType constants.
        int[] typeMap = new int[ReportType.values().length];
        try
        {
            typeMap[4] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        $SwitchMap$app$report$ReportType = typeMap;
        int[] reasonMap = new int[ReportReason.values().length];
        try
        {
            reasonMap[1] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ReportReason reason = ReportReason.SPAM;
            reasonMap[3] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ReportReason reason = ReportReason.SPAM;
            reasonMap[4] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ReportReason reason = ReportReason.SPAM;
            reasonMap[6] = 4;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ReportReason reason = ReportReason.SPAM;
            reasonMap[7] = 5;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ReportReason reason = ReportReason.SPAM;
            reasonMap[8] = 6;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ReportReason reason = ReportReason.SPAM;
            reasonMap[9] = 7;
        }
        catch (NoSuchFieldError ignored)
        {
        }
    }
}
