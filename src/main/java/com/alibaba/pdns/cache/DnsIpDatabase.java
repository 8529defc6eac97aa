/*
 * Keeps resolved DNS results in a local SQLite file through a single shared SQLiteOpenHelper.
 * Three tables hold the data: domain rows, ip rows that point back to a domain row through d_id,
 * and connect_fail rows. Every method that uses the static database handle works inside the same
 * lock. It reopens the handle if it was closed, does its work inside a transaction, then ends the
 * transaction and closes the handle in finally, so the next call has to reopen it. Queries map
 * cursor rows into DnsRecord and IpInfo objects, and the domain queries can then fill each
 * record's ip list with one extra query per domain.
 */
package com.alibaba.pdns.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.pdns.log.Log2;
import com.alibaba.pdns.model.DnsRecord;
import com.alibaba.pdns.model.IpInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * db class
 */

public class DnsIpDatabase extends SQLiteOpenHelper implements IpStore {
    /**
     * Monitor shared by every method that reads or replaces the static handle, so one thread at a
     * time opens, uses and closes it.
     */
    private static final byte[] lock = new byte[1];
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built helper once another
     * thread has assigned it.
     */
    private static volatile DnsIpDatabase instance;

    /**
     * Static handle shared by all callers. Each data method closes it in finally and reopens it at
     * its start, so between calls it is normally closed.
     */
    private static SQLiteDatabase database = null;

    private DnsIpDatabase(Context context) {
        // Schema version 10. When the stored file has a lower version, SQLiteOpenHelper calls
        // onUpgrade, which drops and recreates all tables.
        super(context, "dns_ip_info.db", null, 10);
    }

    /**
     * Lazily builds the singleton with double-checked locking on the class, so only the first
     * caller's context is used. Later contexts are ignored.
     */
    public static DnsIpDatabase getInstance(Context context){
        if(instance == null) {
            synchronized (DnsIpDatabase.class) {
                if(instance == null) {
                    instance = new DnsIpDatabase(context);
                }
            }
        }

        // Runs on every call, not just the first, so each getInstance reopens a handle that an
        // earlier operation closed. It is under the same lock as the data methods so it cannot
        // swap the handle while one of them is using it.
        synchronized (lock) {
            database = instance.getWritableDatabase();
        }

        return instance;
    }

    private static final ThreadLocal<CopyOnWriteArrayList<IpInfo>> threadLocalList = new ThreadLocal<>();

    /**
     * 根据Domain对象里面的ID查询出IP对象列表
     */
    private CopyOnWriteArrayList<IpInfo> queryIpsByDomain(DnsRecord domain) {
        // Loads the ip rows whose d_id equals the record's id. This is the step that fills
        // DnsRecord.ipInfoList in queryDomainsByDomainAndSp and queryDomains, and it finds the
        // rows to remove in deleteDomains.
        synchronized (lock) {
            CopyOnWriteArrayList<IpInfo> ipInfoList = new CopyOnWriteArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM ").append("ip").append(" WHERE ").append("d_id").append(" =? ;");
            Cursor cursor = null;
            try {
                // The previous operation closed the handle in its finally, so it must be reopened
                // before use. The check needs a non-null handle, so if getInstance never assigned
                // one, nothing is queried and an empty list comes back.
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getReadableDatabase();
                }
                if(database != null) {
                    // The read runs in a transaction that is never marked successful. Because
                    // nothing is written, the rollback done by endTransaction changes no data.
                    database.beginTransaction();
                    cursor = database.rawQuery(sql.toString(),
                            new String[]{String.valueOf(domain.id)});
                    // Rows are read only when getCount is positive, because the do/while reads a
                    // row before it checks moveToNext and would fail on an empty cursor.
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            IpInfo ipInfo = new IpInfo();
                            // Columns are looked up by name, so the order of columns in the CREATE
                            // TABLE statement does not matter here.
                            ipInfo.id = cursor.getInt(cursor.getColumnIndex("id"));
                            ipInfo.dId = cursor.getInt(cursor.getColumnIndex("d_id"));
                            ipInfo.ip = cursor.getString(cursor.getColumnIndex("ip"));
                            ipInfo.port = cursor.getInt(cursor.getColumnIndex("port"));
                            ipInfo.sp = cursor.getString(cursor.getColumnIndex("sp"));
                            ipInfo.ttl = cursor.getInt(cursor.getColumnIndex("ttl"));
                            ipInfo.priority = cursor.getString(cursor.getColumnIndex("priority"));
                            ipInfo.rtt = cursor.getInt(cursor.getColumnIndex("rtt"));
                            ipInfo.successNum = cursor.getString(cursor.getColumnIndex("success_num"));
                            ipInfo.errNum = cursor.getString(cursor.getColumnIndex("err_num"));
                            ipInfo.finallySuccessTime = cursor.getString(cursor.getColumnIndex("finally_success_time"));
                            ipInfo.finallyFailTime = cursor.getString(cursor.getColumnIndex("finally_fail_time"));
                            ipInfoList.add(ipInfo);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed before the transaction ends and the handle closes, so the
                // cursor does not outlive the connection it reads from.
                if (null != cursor) {
                    cursor.close();
                }
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
            // Exceptions are caught and dropped, so on a failure partway through, the caller gets
            // the rows mapped so far, or an empty list.
            return ipInfoList;
        }
    }

    /**
     * 查询IP对象列表
     */
    public CopyOnWriteArrayList<IpInfo> queryAllIps() {
        // Same mapping as queryIpsByDomain, but with no WHERE clause, so ip rows for every domain
        // come back in one list, including rows whose domain row was deleted.
        synchronized (lock) {
            CopyOnWriteArrayList<IpInfo> ipInfoList = new CopyOnWriteArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM ").append("ip").append(" ; ");
            Cursor cursor = null;
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getReadableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    cursor = database.rawQuery(sql.toString(),
                            null);
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            IpInfo ipInfo = new IpInfo();
                            ipInfo.id = cursor.getInt(cursor.getColumnIndex("id"));
                            ipInfo.dId = cursor.getInt(cursor.getColumnIndex("d_id"));
                            ipInfo.ip = cursor.getString(cursor.getColumnIndex("ip"));
                            ipInfo.port = cursor.getInt(cursor.getColumnIndex("port"));
                            ipInfo.sp = cursor.getString(cursor.getColumnIndex("sp"));
                            ipInfo.ttl = cursor.getInt(cursor.getColumnIndex("ttl"));
                            ipInfo.priority = cursor.getString(cursor.getColumnIndex("priority"));
                            ipInfo.rtt = cursor.getInt(cursor.getColumnIndex("rtt"));
                            ipInfo.successNum = cursor.getString(cursor.getColumnIndex("success_num"));
                            ipInfo.errNum = cursor.getString(cursor.getColumnIndex("err_num"));
                            ipInfo.finallySuccessTime = cursor.getString(cursor.getColumnIndex("finally_success_time"));
                            ipInfo.finallyFailTime = cursor.getString(cursor.getColumnIndex("finally_fail_time"));
                            ipInfoList.add(ipInfo);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
            return ipInfoList;
        }
    }

    /**
     * SQLiteOpenHelper calls this when the database file is first created, and onUpgrade calls it
     * after dropping the tables. An ip row is tied to its domain only by d_id holding the domain's
     * id. There is no foreign key, so deleting a domain row leaves its ip rows in place.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if(db != null){
            StringBuilder domainSql = new StringBuilder();
            domainSql.append("CREATE TABLE").append(" ");
            domainSql.append("domain").append(" ");
            domainSql.append("(");
            domainSql.append("id").append(" INTEGER PRIMARY KEY,");
            domainSql.append("domain").append(" TEXT,");
            domainSql.append("sp").append(" TEXT,");
            domainSql.append("ttl").append(" TEXT,");
            domainSql.append("time").append(" TEXT,");
            domainSql.append("success_num").append(" TEXT,");
            domainSql.append("erro_num").append(" TEXT,");
            domainSql.append("rrt").append(" TEXT,");
            domainSql.append("type").append(" TEXT,");
            domainSql.append("reslover_type").append(" TEXT,");
            domainSql.append("ipArrayStr").append(" TEXT");
            domainSql.append(");");
            // The domain table's columns use the names erro_num, rrt and reslover_type.
            // insertDomain and both domain queries must use exactly these spellings.
            db.execSQL(domainSql.toString());

            StringBuilder ipSql = new StringBuilder();
            ipSql.append("CREATE TABLE").append(" ");
            ipSql.append("ip").append(" ");
            ipSql.append("(");
            ipSql.append("id").append(" INTEGER PRIMARY KEY,");
            ipSql.append("d_id").append(" INTEGER,");
            ipSql.append("ip").append(" INTEGER,");
            ipSql.append("port").append(" INTEGER,");
            ipSql.append("sp").append(" TEXT,");
            ipSql.append("ttl").append(" TEXT,");
            ipSql.append("priority").append(" INTEGER,");
            ipSql.append("rtt").append(" INTEGER,");
            ipSql.append("success_num").append(" INTEGER,");
            ipSql.append("err_num").append(" INTEGER,");
            ipSql.append("finally_success_time").append(" TEXT,");
            ipSql.append("finally_fail_time").append(" TEXT");
            ipSql.append(");");
            db.execSQL(ipSql.toString());

            // connect_fail is only created, emptied by clearAll and dropped by onUpgrade here. No
            // method in this class inserts or reads its rows.
            StringBuilder connectFailSql = new StringBuilder();
            connectFailSql.append("CREATE TABLE ").append("connect_fail").append(" ");
            connectFailSql.append("(");
            connectFailSql.append("id").append(" INTEGER PRIMARY KEY,");
            connectFailSql.append("ip").append(" TEXT,");
            connectFailSql.append("port").append(" INGEGER,");
            connectFailSql.append("errcode").append(" TEXT,");
            connectFailSql.append("network_type").append(" TEXT,");
            connectFailSql.append("spcode").append(" TEXT,");
            connectFailSql.append("count").append(" INGEGER,");
            connectFailSql.append("finally_time").append(" TEXT");
            connectFailSql.append(");");
            db.execSQL(connectFailSql.toString());
        }
    }

    /**
     * Any version change drops all three tables and rebuilds them, so every cached domain and ip
     * row is lost, with no data carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion != newVersion){
            if(db != null)
            {
                // The three drops share one transaction, committed by setTransactionSuccessful, so
                // the tables are all gone before onCreate recreates them.
                db.beginTransaction();
                StringBuilder sqlDomainDelete = new StringBuilder();
                sqlDomainDelete.append("DROP TABLE IF EXISTS ").append("domain").append(";");
                StringBuilder sqlIpDelete = new StringBuilder();
                sqlIpDelete.append("DROP TABLE IF EXISTS ").append("ip").append(";");
                StringBuilder sqlConnectFailDelete = new StringBuilder();
                sqlConnectFailDelete.append("DROP TABLE IF EXISTS ").append("connect_fail").append(";");

                db.execSQL(sqlDomainDelete.toString());
                db.execSQL(sqlIpDelete.toString());
                db.execSQL(sqlConnectFailDelete.toString());
                db.setTransactionSuccessful();
                db.endTransaction();
                // onCreate runs only after the drop transaction has ended, so CREATE TABLE does
                // not collide with tables that still exist.
                onCreate(db);
            }
        }

    }


    /**
     * 插入域名
     */
    public DnsRecord insertDomain(String carrier, DnsRecord domain) {
        // Copies the record's fields into a new domain row and writes the generated row id back
        // into domain.id. The same object is returned. The carrier argument is not read.
        synchronized (lock) {
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    ContentValues contentValues = new ContentValues();
                    database.beginTransaction();
                    contentValues.put("domain", domain.domain);
                    contentValues.put("sp", domain.sp);
                    contentValues.put("ttl", domain.ttl);
                    contentValues.put("time", domain.time);
                    contentValues.put("success_num", domain.successNum);
                    contentValues.put("erro_num", domain.errorNum);
                    contentValues.put("rrt", domain.rtt);
                    contentValues.put("type", domain.type);
                    contentValues.put("ipArrayStr", domain.ipArrayStr);
                    contentValues.put("reslover_type", domain.resloverType);
                    // SQLiteDatabase.insert returns the new rowid, or -1 on failure, so a failed
                    // insert leaves domain.id at -1. If an exception is thrown instead, the id
                    // keeps its earlier value.
                    domain.id = database.insert("domain", null, contentValues);
                    // Without this mark, endTransaction in finally would roll the insert back.
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {

            } finally {
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
            return domain;
        }

    }

    private void deleteIpById(long id) {
        // Deletes one ip row by primary key. An id with no matching row deletes nothing. Called
        // from queryLatestIp and deleteDomains while they may already hold the lock, which the
        // reentrant monitor allows.
        synchronized (lock) {
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    database.delete("ip", "id = ?", new String[]{String.valueOf(id)});
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
            } finally {
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
        }

    }

    /**
     * 查询域名列表
     */
    public CopyOnWriteArrayList<DnsRecord> queryDomainsByDomainAndSp(String domainName, String sp) {
        // Returns domain rows whose domain and sp columns both equal the arguments exactly, then
        // attaches each record's ip rows. An exception leaves the list with whatever was mapped
        // before it.
        synchronized (lock) {
            CopyOnWriteArrayList<DnsRecord> records = new CopyOnWriteArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM ").append("domain").append(" WHERE ");
            sql.append("domain").append(" =? ").append(" AND ").append("sp").append(" =? ;");
            Cursor cursor = null;
            try {
                // The timer starts before the handle is reopened, so the logged time covers the
                // reopen, the query and the mapping of every row.
                long startTime = System.nanoTime();
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getReadableDatabase();
                }
                if(database != null) {
                    database.beginTransaction();
                    cursor = database.rawQuery(sql.toString(),
                            new String[]{domainName, sp});
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            DnsRecord dnsRecord = new DnsRecord();
                            dnsRecord.id = cursor.getInt(cursor.getColumnIndex("id"));
                            dnsRecord.domain = cursor.getString(cursor.getColumnIndex("domain"));
                            dnsRecord.sp = cursor.getString(cursor.getColumnIndex("sp"));
                            dnsRecord.ttl = cursor.getInt(cursor.getColumnIndex("ttl"));
                            dnsRecord.time = cursor.getInt(cursor.getColumnIndex("time"));
                            dnsRecord.successNum = cursor.getInt(cursor.
                                    getColumnIndex("success_num"));
                            dnsRecord.errorNum = cursor.getInt(cursor.
                                    getColumnIndex("erro_num"));
                            dnsRecord.rtt = cursor.getInt(cursor.
                                    getColumnIndex("rrt"));
                            dnsRecord.resloverType = cursor.
                                    getString(cursor.getColumnIndex("reslover_type"));
                            dnsRecord.type = cursor.getString(cursor.getColumnIndex("type"));
                            dnsRecord.ipArrayStr = cursor.getString(cursor.getColumnIndex("ipArrayStr"));
                            records.add(dnsRecord);
                        } while (cursor.moveToNext());
                        // nanoTime differences are in nanoseconds, so dividing by 1000 gives
                        // microseconds. For example, 2,340,000 ns logs as 2340μs. Nothing is
                        // logged when no rows match.
                        Log2.log("data from db time1:" + (System.nanoTime() - startTime)/1000 + "μs");
                    }
                }
            } catch (Exception e) {

            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
            // Ip lists are loaded after the cursor and handle above are closed. queryIpsByDomain
            // takes the same lock. The monitor is reentrant, so this nested call does not deadlock.
            for (DnsRecord dnsRecord : records) {
                dnsRecord.ipInfoList = queryIpsByDomain(dnsRecord);
            }
            return records;
        }

    }

    /**
     * 查找所有域名
     */
    public CopyOnWriteArrayList<DnsRecord> queryAllDomains() {
        // Returns every domain row with its ip list filled in. Each domain costs one extra ip
        // query after the domain query.
        return queryDomains(true);
    }

    private void updateIp(IpInfo ipInfo) {
        // Writes every ip column except id back to the row whose id equals ipInfo.id. A null
        // ipInfo writes nothing, and an id with no row updates zero rows.
        synchronized (lock) {
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    if (null != ipInfo) {
                        final String whereClause = "id = ? ";
                        database.beginTransaction();
                        ContentValues ipValues = new ContentValues();
                        ipValues.put("d_id", ipInfo.dId);
                        ipValues.put("ip", ipInfo.ip);
                        ipValues.put("port", ipInfo.port);
                        ipValues.put("priority", ipInfo.priority);
                        ipValues.put("sp", ipInfo.sp);
                        ipValues.put("rtt", ipInfo.rtt);
                        ipValues.put("finally_fail_time", ipInfo.finallyFailTime);
                        ipValues.put("finally_success_time", ipInfo.finallySuccessTime);
                        ipValues.put("success_num", ipInfo.successNum);
                        ipValues.put("err_num", ipInfo.errNum);
                        ipValues.put("ttl", ipInfo.ttl);
                        final String[] whereArgs = {String.valueOf(ipInfo.id)};
                        database.update("ip", ipValues, whereClause, whereArgs);

                    }
                }
            } catch (
                    Exception e) {
            } finally {
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }

            }
        }
    }

    public void updateIps(CopyOnWriteArrayList<IpInfo> ipInfos) {
        // Issues one update per non-null element, keyed by ipInfo.id, with no explicit
        // transaction. Each update stands on its own, so an exception partway through leaves the
        // earlier rows changed and skips the rest. A null list throws inside the try and is
        // caught.
        synchronized (lock) {
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    for (IpInfo ipInfo : ipInfos) {
                        if (null != ipInfo) {
                            ContentValues ipValues = new ContentValues();
                            final String whereClause = "id = ? ";
                            ipValues.put("d_id", ipInfo.dId);
                            ipValues.put("ip", ipInfo.ip);
                            ipValues.put("port", ipInfo.port);
                            ipValues.put("priority", ipInfo.priority);
                            ipValues.put("sp", ipInfo.sp);
                            ipValues.put("rtt", ipInfo.rtt);
                            ipValues.put("finally_fail_time", ipInfo.finallyFailTime);
                            ipValues.put("finally_success_time", ipInfo.finallySuccessTime);
                            ipValues.put("success_num", ipInfo.successNum);
                            ipValues.put("err_num", ipInfo.errNum);
                            ipValues.put("ttl", ipInfo.ttl);
                            final String[] whereArgs = {String.valueOf(ipInfo.id)};
                            database.update("ip", ipValues, whereClause, whereArgs);
                        }
                    }
                }
            } catch (Exception e) {

            } finally {
                if (null != database) {
                    database.close();
                }
            }
        }

    }

    /**
     * Selects ip rows that match both id and sp, keeps the last one returned, and deletes the
     * others, so any extra copies are removed as a side effect of reading.
     */
    private IpInfo queryLatestIp(long id, String sp) {

        synchronized (lock) {
            CopyOnWriteArrayList<IpInfo> ipInfoList = new CopyOnWriteArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM ").append("ip").append(" WHERE ");
            sql.append("id").append(" =? ").append(" AND ").append("sp").append(" =? ;");
            Cursor cursor = null;
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getReadableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    cursor = database.rawQuery(sql.toString(),
                            new String[]{String.valueOf(id), sp});
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            IpInfo ipInfo = new IpInfo();
                            ipInfo.id = cursor.getInt(cursor.getColumnIndex("id"));
                            ipInfo.dId = cursor.getInt(cursor.getColumnIndex("d_id"));
                            ipInfo.ip = cursor.getString(cursor.getColumnIndex("ip"));
                            ipInfo.port = cursor.getInt(cursor.getColumnIndex("port"));
                            ipInfo.sp = cursor.getString(cursor.getColumnIndex("sp"));
                            ipInfo.ttl = cursor.getInt(cursor.getColumnIndex("ttl"));
                            ipInfo.priority = cursor.getString(cursor.getColumnIndex("priority"));
                            ipInfo.rtt = cursor.getInt(cursor.getColumnIndex("rtt"));
                            ipInfo.successNum = cursor.getString(cursor.getColumnIndex("success_num"));
                            ipInfo.errNum = cursor.getString(cursor.getColumnIndex("err_num"));
                            ipInfo.finallySuccessTime = cursor.getString(cursor.getColumnIndex("finally_success_time"));
                            ipInfo.finallyFailTime = cursor.getString(cursor.getColumnIndex("finally_fail_time"));
                            ipInfoList.add(ipInfo);
                        } while (cursor.moveToNext());

                    }
                }
            } catch (Exception e) {
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }

            }

            //去除脏数据，只保留最后一条
            if (ipInfoList.size() > 1) {
                for (int i = 0; i < ipInfoList.size() - 1; i++) {
                    // This call takes the same lock again and reopens the handle that the finally
                    // above just closed.
                    deleteIpById(ipInfoList.get(i).id);
                }
            }
            // Returns null when no row matched or the query failed.
            return ipInfoList.size() > 0 ? ipInfoList.get(ipInfoList.size() - 1) : null;
        }

    }

    /**
     * 根据ID删除域名
     */
    private void deleteDomainById(long id) {
        // Removes only the domain row. Ip rows whose d_id points at it are left in place.
        synchronized (lock) {
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    database.delete("domain", "id = ?", new String[]{String.valueOf(id)});
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
            } finally {
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }

            }
        }

    }

    /**
     * 根据Domain里面的ID删除域名
     */
    public void deleteDomain(DnsRecord dnsRecord) {
        // A null record is ignored. Unlike deleteDomains, the domain's ip rows are not removed.
        if (null != dnsRecord) {
            deleteDomainById(dnsRecord.id);
        }
    }

    /**
     * 删除多个域名
     */
    public void deleteDomains(CopyOnWriteArrayList<DnsRecord> dnsRecordList) {
        // For each non-null record, deletes the domain row and then its ip rows. Each delete takes
        // the lock and opens its own transaction, so a failure midway can leave some rows removed
        // and others still present.
        if (null != dnsRecordList) {
            for (DnsRecord dnsRecord : dnsRecordList) {
                if (null != dnsRecord) {
                    deleteDomainById(dnsRecord.id);
                    // queryIpsByDomain filters only on d_id, so it still finds the ip rows after
                    // the domain row is gone. Its list is built before the loop, so the deletes do
                    // not affect the iteration.
                    for (IpInfo ipInfo : queryIpsByDomain(dnsRecord)) {
                        deleteIpById(ipInfo.id);
                    }
                }
            }
        }
    }

    /**
     * 清空所有表的数据
     */
    public void clearAll() {
        // All three tables are emptied in one committed transaction. If any delete throws, nothing
        // is marked successful, endTransaction rolls the whole transaction back, and all tables
        // keep their rows.
        synchronized (lock) {
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    database.delete("domain", null, null);
                    database.delete("ip", null, null);
                    database.delete("connect_fail", null, null);
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
            } finally {
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
        }
    }

    /**
     * @param loadIps 是否同时查询ip列表
     */
    public CopyOnWriteArrayList<DnsRecord> queryDomains(boolean loadIps) {
        // The list is created before the lock is taken. It is local to this call, so it is never
        // shared across threads.
        CopyOnWriteArrayList<DnsRecord> baseDnsRecordList = new CopyOnWriteArrayList();
        synchronized (lock) {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM ").append("domain").append(" ; ");
            Cursor cursor = null;
            try {
                // The handle is reopened as readable because this method only reads.
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getReadableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    cursor = database.rawQuery(sql.toString(),
                            null);
                    // Rows are mapped the same way as in queryDomainsByDomainAndSp, but with no
                    // filter, so every domain row is returned.
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            DnsRecord dnsRecord = new DnsRecord();
                            dnsRecord.id = cursor.getInt(cursor.getColumnIndex("id"));
                            dnsRecord.domain = cursor.getString(cursor.getColumnIndex("domain"));
                            dnsRecord.sp = cursor.getString(cursor.getColumnIndex("sp"));
                            dnsRecord.ttl = cursor.getInt(cursor.getColumnIndex("ttl"));
                            dnsRecord.time = cursor.getInt(cursor.getColumnIndex("time"));
                            dnsRecord.successNum = cursor.getInt(cursor.
                                    getColumnIndex("success_num"));
                            dnsRecord.errorNum = cursor.getInt(cursor.
                                    getColumnIndex("erro_num"));
                            dnsRecord.rtt = cursor.getInt(cursor.
                                    getColumnIndex("rrt"));
                            dnsRecord.resloverType = cursor.
                                    getString(cursor.getColumnIndex("reslover_type"));
                            dnsRecord.type = cursor.getString(cursor.getColumnIndex("type"));
                            dnsRecord.ipArrayStr = cursor.getString(cursor.getColumnIndex("ipArrayStr"));
                            baseDnsRecordList.add(dnsRecord);
                        } while (cursor.moveToNext());

                    }
                }
            } catch (Exception e) {
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }
            }
            // When loadIps is false, ipInfoList is not filled here, which
            // saves one ip query per domain.
            if (loadIps) {
                for (DnsRecord dnsRecord : baseDnsRecordList) {
                    dnsRecord.ipInfoList = queryIpsByDomain(dnsRecord);
                }
            }
            return baseDnsRecordList;
        }

    }

    /**
     * 插入ip表
     *
     * @return 插入的行id, 失败时为-1
     */
    public long insertIp(IpInfo ipInfo) {
        // Starts at -1 so that any failure, such as a null handle or an exception, returns -1. A
        // null ipInfo throws on its first field access and is caught the same way.
        synchronized (lock) {
            long id = -1;
            try {
                if (database != null && !database.isOpen() && instance != null) {
                    database = instance.getWritableDatabase();
                }
                if (null != database) {
                    database.beginTransaction();
                    ContentValues ipValues = new ContentValues();
                    ipValues.put("d_id", ipInfo.dId);
                    ipValues.put("ip", ipInfo.ip);
                    ipValues.put("port", ipInfo.port);
                    ipValues.put("priority", ipInfo.priority);
                    ipValues.put("sp", ipInfo.sp);
                    ipValues.put("rtt", ipInfo.rtt);
                    ipValues.put("finally_fail_time", ipInfo.finallyFailTime);
                    ipValues.put("finally_success_time", ipInfo.finallySuccessTime);
                    ipValues.put("success_num", ipInfo.successNum);
                    ipValues.put("err_num", ipInfo.errNum);
                    ipValues.put("ttl", ipInfo.ttl);
                    // Returns the new row's id, or -1 if SQLite rejects the insert. The caller can
                    // store this id as the d_id link or use it for later updates.
                    id = database.insert("ip", null, ipValues);
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {

            } finally {
                if (null != database) {
                    database.endTransaction();
                    database.close();
                }

            }
            // The returned id stays -1 if the insert was rolled back by an exception thrown after
            // insert returned.
            return id;
        }

    }
}
