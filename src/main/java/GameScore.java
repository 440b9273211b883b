import javax.microedition.rms.RecordStore;

// Keeps which levels are unlocked in the record store: one byte a level in record 1
public class GameScore
{
	static RecordStore rs;

	GameScore()
	{
		try
		{
			rs = RecordStore.openRecordStore("GameScore", true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	boolean getLevelLock(int level)
	{
		try
		{
			return rs.getRecord(1)[level] == 1;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	void setlevelLock(int level, boolean open)
	{
		try
		{
			if (rs.getNumRecords() == 0)
			{
				rs.addRecord(new byte[26], 0, 26);
			}
			byte[] locks = rs.getRecord(1);
			locks[level] = (byte) (open ? 1 : 0);
			rs.setRecord(1, locks, 0, locks.length);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
