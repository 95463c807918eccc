/*
 * Keeps one static instance: the first getInstance call creates it with new, later calls return
 * that same object.
 */
package Tool;

import com.example.administrator.darenxiu.MyApplication;

public class ExitAppliation extends MyApplication
{
    private static ExitAppliation instance;

    public static ExitAppliation getInstance()
    {
        if (instance == null)
        {
            instance = new ExitAppliation();
        }
        return instance;
    }


}
