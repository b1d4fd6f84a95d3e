/*
 * Maps category ids 1 to 10 to the names of their subject tables; any other id, such as 0 or 11,
 * matches no case and yields null.
 */
package com.exam.datamanager;

public class TableNameManager {

	public static String getTableName(int categoryid) {
		String tableName = null;
		switch (categoryid) {
			case 1:
				tableName = "CurrentAffairs";
				break;
			case 2:
				tableName = "Computer";
				break;
			case 3:
				tableName = "Agriculture";
				break;
			case 4:
				tableName = "Science";
				break;
			case 5:
				tableName = "History";
				break;
			case 6:
				tableName = "Geography";
				break;
			case 7:
				tableName = "Aptitude";
				break;
			case 8:
				tableName = "PoliticalScience";
				break;
			case 9:
				tableName = "English";
				break;
			case 10:
				tableName = "Economics";
				break;
		}

		return tableName;

	}

}
