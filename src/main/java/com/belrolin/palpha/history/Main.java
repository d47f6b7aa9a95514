/*
 * Keeps the current day's Palpha security agg-value metrics in the replicated Repository and
 * serves historical ones from per-day message logs on disk. Incoming metrics are queued per symbol
 * in timestamp order, and a metric whose timestamp is at or before the latest one overwrites the
 * matching queued entry. On the first message, logs under
 * '<root>/palpha/SecurityAggValue/<assetClass>/<aggValueType>/<frequency>/<sampleSize>' are opened
 * into a map keyed by that path and by day. Get and publish requests pick one log from that map
 * and hand it to LogReader. An EOD request merges the queued metrics into those logs, reindexes
 * them and only then clears the queues, and the admin commands inject these same requests into the
 * engine and wait for the reply.
 */
package com.belrolin.palpha.history;

import com.belrolin.palpha.history.state.CurrentDayPalphaMetricsForSymbol;
import com.belrolin.palpha.history.state.CurrentDayPalphaSecurityAggValueMetricsMessage;
import com.belrolin.palpha.history.state.EODStatus;
import com.belrolin.palpha.history.state.Repository;
import com.belrolin.roe.AssetClass;
import com.belrolin.roe.ClearStoreRequestMessage;
import com.belrolin.roe.EODState;
import com.belrolin.roe.EmptyMessage;
import com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsRequestMessage;
import com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsResponseMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.GetLastRunEODStateResponseMessage;
import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaMetricsSecurityAggValueType;
import com.belrolin.roe.PalphaMetricsSeriesDataType;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.belrolin.roe.PingRequestMessage;
import com.belrolin.roe.PingResponseMessage;
import com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage;
import com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage;
import com.belrolin.roe.RunEODRequestMessage;
import com.belrolin.roe.RunEODResponseMessage;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neeve.aep.AepEngine;
import com.neeve.aep.AepMessageSender;
import com.neeve.aep.IAepApplicationStateFactory;
import com.neeve.aep.annotations.EventHandler;
import com.neeve.aep.event.AepMessagingPrestartEvent;
import com.neeve.cli.annotations.Argument;
import com.neeve.cli.annotations.Command;
import com.neeve.config.Config;
import com.neeve.lang.XIterator;
import com.neeve.lang.XLinkedHashMap;
import com.neeve.lang.XLongLinkedHashMap;
import com.neeve.lang.XString;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.IRogQueue;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.server.app.annotations.AppHAPolicy;
import com.neeve.server.app.annotations.AppInjectionPoint;
import com.neeve.server.app.annotations.AppStateFactoryAccessor;
import com.neeve.sma.MessageView;
import com.neeve.trace.Tracer;
import com.neeve.util.UtlThrowable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * State replication is the HA policy, so the Repository built by the state factory below is the
 * state the handlers read and change; the log map, calendars and listeners are plain fields of
 * this object.
 */
@AppHAPolicy(AepEngine.HAPolicy.StateReplication)
public class Main {

	/**
	 * Adapter that feeds each message LogReader finds into a get-response serializer; one instance
	 * is kept and pointed at each request's serializer through init.
	 */
	private static final class LogToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer implements LogReader.MessageListener {

		private GetHistoricalPalphaSecurityAggValueMetricsResponseMessage.Serializer _serializer;

		/**
		 * Returns this so the call can be passed straight into LogReader.run.
		 */
		final LogToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer init(GetHistoricalPalphaSecurityAggValueMetricsResponseMessage.Serializer serializer) {
			_serializer = serializer;
			return this;
		}

		@Override
		public final void onMessage(IRogMessage message) {
			// Every logged message is cast to PalphaSecurityAggValueMetricsMessage, and its
			// metrics are passed to the response serializer's metrics field.
			_serializer.metrics(((PalphaSecurityAggValueMetricsMessage)message).getMetrics().deserializer());
		}

	}	

	/**
	 * Adapter that sends every message LogReader finds as its own outbound message; like the
	 * serializer adapter, one instance is reused and rebound through init.
	 */
	private static final class LogToPublishHistoricalPalphaSecurityAggValueMetrics implements LogReader.MessageListener {

		private AepMessageSender _messageSender;

		final LogToPublishHistoricalPalphaSecurityAggValueMetrics init(AepMessageSender messageSender) {
			_messageSender = messageSender;
			return this;
		}

		@Override
		public final void onMessage(IRogMessage message) {
			// A copy is sent, not the message object read from the log.
			_messageSender.sendMessage(((PalphaSecurityAggValueMetricsMessage)message).copy());
		}

	}

	private final Tracer _tracer = Tracer.get("belrolin.palpha.history");
	/**
	 * Off unless configured; when off, incoming metrics messages are ignored, so the store stays
	 * empty and EOD has nothing of the current day to roll.
	 */
	private final boolean _storePalphaSecurityAggValueMetrics = Config.getValue("belrolin.palpha.history.palpha.securityAggValue.store", false);
	/**
	 * Root directory of the history, with logs under its 'palpha' subfolder; when it is null no
	 * folder is created, and new File(null, "palpha") resolves to a relative 'palpha' directory.
	 */
	private final String _historicalLogLocationRoot = Config.getValue("belrolin.palpha.history.location");
	/**
	 * Maps a log path string (see palphaSecurityAggValueLogContextPath) to a table keyed by the
	 * New York midnight timestamp taken from each log's file name.
	 */
	private final XLinkedHashMap<String, XLongLinkedHashMap<LogContext>> _palphaLogs;
	/**
	 * Scratch calendar shared by getStartOfTodayTimestamp, toTimestampFromYYYYMMdd and the request
	 * handlers, so its value is only good until the next of those calls.
	 */
	private final GregorianCalendar _calendar1;
	/**
	 * Holds a request's 'to' time for validation, then is reused by the log lookup as scratch for
	 * the start-of-day key.
	 */
	private final GregorianCalendar _calendar2;
	/**
	 * Pattern "yyyy-MM-dd'T'HH:mm:ss", shared by the admin commands and EOD; every use locks on it
	 * because SimpleDateFormat keeps parse state between calls.
	 */
	private final SimpleDateFormat _dateFormat_yyyyMMddHHmmss;
	private final LogToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer _logToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer;
	private final LogToPublishHistoricalPalphaSecurityAggValueMetrics _logToPublishHistoricalPalphaSecurityAggValueMetrics;
	private final LogReader _logReader;
	private final ObjectMapper _prettyJsonFormatter;
	private AepEngine _engine;
	private AepMessageSender _messageSender;

	/**
	 * Creates the history root folder and any missing parents when a root is configured and
	 * absent.
	 */
	public Main() throws Exception {
		if(_historicalLogLocationRoot != null) {
			File f = new File(_historicalLogLocationRoot);
			if(!f.exists()) f.mkdirs();
		}
		_palphaLogs = new XLinkedHashMap<String, XLongLinkedHashMap<LogContext>>();
		// Both calendars and the formatter below work in America/New_York, so a 'day' everywhere
		// in this class means a New York calendar day.
		_calendar1 = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));
		_calendar2 = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));

		_dateFormat_yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		_dateFormat_yyyyMMddHHmmss.setTimeZone(TimeZone.getTimeZone("America/New_York"));

		// Resets every calendar field of the scratch calendar; each later user sets the fields it
		// needs.
		_calendar1.clear();
		_logToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer = new LogToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer();
		_logToPublishHistoricalPalphaSecurityAggValueMetrics = new LogToPublishHistoricalPalphaSecurityAggValueMetrics();
		_logReader = new LogReader();
		_prettyJsonFormatter = new ObjectMapper();
		_tracer.log("Configuration {", Tracer.Level.CONFIG);
		_tracer.log("...storePalphaSecurityAggValueMetrics=" + _storePalphaSecurityAggValueMetrics, Tracer.Level.CONFIG);
		_tracer.log("...historicalLogLocation=" + _historicalLogLocationRoot, Tracer.Level.CONFIG);
		_tracer.log("}", Tracer.Level.CONFIG);
	}
	
	/**
	 * Re-indents a JSON string with Jackson; text that is not valid JSON throws.
	 */
	private final String toPrettyJson(String json) throws Exception {
		return _prettyJsonFormatter.readTree(json).toPrettyString();
	}

	/**
	 * Gives midnight of the current New York day in epoch millis: now is loaded, then hour,
	 * minute, second and millisecond are zeroed. At 14:30:15.250 New York time the result is
	 * 52,215,250 ms earlier. It overwrites the shared _calendar1.
	 */
	private final long getStartOfTodayTimestamp() {
		_calendar1.setTimeInMillis(System.currentTimeMillis());
		_calendar1.set(_calendar1.get(GregorianCalendar.YEAR), _calendar1.get(GregorianCalendar.MONTH), _calendar1.get(GregorianCalendar.DAY_OF_MONTH),
				0, 0, 0);
		_calendar1.set(GregorianCalendar.MILLISECOND, 0);
		return _calendar1.getTimeInMillis();
	}

	/**
	 * Parses 'YYYY-MM-DD' into New York midnight epoch millis, shifting the month by one because
	 * Calendar months start at 0, so a month part of 03 becomes index 2. Text that does not split
	 * into three parts on '-' throws IllegalArgumentException, and a non-numeric part throws
	 * NumberFormatException. Clearing first drops any time of day left in _calendar1.
	 * GregorianCalendar is lenient by default, so a month of 13 rolls into the next year.
	 */
	private final long toTimestampFromYYYYMMdd(String s) {
		String[] parts = s.split("-");
		if(parts.length != 3) throw new IllegalArgumentException("date need to be in YYYY-MM-DD format");
		_calendar1.clear();
		_calendar1.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]), 0, 0, 0);
		return _calendar1.getTimeInMillis();
	}

	/**
	 * Parses 'yyyy-MM-ddTHH:mm:ss' as New York time; DateFormat.parse(String) ignores trailing
	 * text, and text that does not match throws ParseException.
	 */
	private final long toTimestampFromYYYYMMddHHmmss(String s) throws Exception {
		synchronized(_dateFormat_yyyyMMddHHmmss){ 
			return _dateFormat_yyyyMMddHHmmss.parse(s).getTime();
		}
	}

	/**
	 * Returns the path's day table, creating and registering an empty one on first use, so a
	 * lookup for an unknown path leaves an empty entry behind in _palphaLogs.
	 */
	private final XLongLinkedHashMap<LogContext> getPalphaLogContextTable(String path){
		XLongLinkedHashMap<LogContext> table = _palphaLogs.get(path);
		if(table == null){
			_palphaLogs.put(path, table = new XLongLinkedHashMap<LogContext>());
		}
		return table;
	}

	/**
	 * Registers one log file into the path's table and reports whether it did. Only a plain file
	 * ending in '.log' whose name lacks '-idx' counts. Its name minus the extension must be a
	 * YYYY-MM-DD date, which becomes the key, and both the data log and its '<name>-idx' index log
	 * are opened from the same folder. An entry already held under the same key is replaced, and a
	 * name that is not a date throws.
	 */
	private final boolean checkAndloadPalphaLogIndex(String path, File idxFile) throws Exception {
		boolean ret = false;
		if(!idxFile.isDirectory()){
			String idxFileName = idxFile.getName();
			if(idxFileName.endsWith(".log") && !idxFileName.contains("-idx")){
				String idxFileNamePrefix = idxFileName.substring(0, idxFileName.lastIndexOf('.'));
				long key = toTimestampFromYYYYMMdd(idxFileNamePrefix);
				getPalphaLogContextTable(path).put(key, new LogContext(idxFile.getParent(), idxFileNamePrefix, Helper.openLog(idxFile.getParent(), idxFileNamePrefix), 
						Helper.openLog(idxFile.getParent(), idxFileNamePrefix + "-idx"), _tracer));
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Builds 'SecurityAggValue/<assetClass>/<aggValueType>/<frequency>/<sampleSize>', which is
	 * both the key into _palphaLogs and the folder below '<root>/palpha'. For example Stocks,
	 * ClosingPrice, Day and 20 give 'SecurityAggValue/Stocks/ClosingPrice/Day/20'.
	 * rollPalphaMetricsHistoryDB splits it on '/' and reads the frequency at index 3, so no part
	 * may contain '/'.
	 */
	private final String palphaSecurityAggValueLogContextPath(AssetClass assetClass, PalphaMetricsSecurityAggValueType aggValueType, OHLCFrequency frequency, int sampleSize){
		return PalphaMetricsSeriesDataType.SecurityAggValue.toString() + "/" + assetClass + "/" + aggValueType + "/" + frequency + "/" + sampleSize;
	}

	/**
	 * Walks the asset class, agg value type, frequency and sample size folders, turning each
	 * folder name into its enum constant or int, so any name that is neither throws and aborts
	 * startup.
	 */
	private final void initializePalphaSecurityAggValueLogMap(File seriesDataTypeDir) throws Exception {
		for(File assetClassDir : seriesDataTypeDir.listFiles()){
			if(assetClassDir.isDirectory()){
				AssetClass assetClass = AssetClass.valueOf(assetClassDir.getName());
				for(File aggValueTypeDir : assetClassDir.listFiles()){
					if(aggValueTypeDir.isDirectory()){
						PalphaMetricsSecurityAggValueType aggValueType = PalphaMetricsSecurityAggValueType.valueOf(aggValueTypeDir.getName());
						for(File frequencyDir : aggValueTypeDir.listFiles()){
							OHLCFrequency frequency = OHLCFrequency.valueOf(frequencyDir.getName());
							for(File sampleSizeDir : frequencyDir.listFiles()){
								int sampleSize = Integer.valueOf(sampleSizeDir.getName());
								String path = palphaSecurityAggValueLogContextPath(assetClass, aggValueType, frequency, sampleSize);
								// Day data keeps its single log directly in the sample size
								// folder, intraday frequencies keep one log per day in per-year
								// folders, and any other frequency loads nothing.
								switch(frequency) {
								case Day:
									_tracer.log("Processing [path=" + path + "]...", Tracer.Level.INFO);
									int numLogs = 0;
									for(File idxFile : sampleSizeDir.listFiles()) {
										// The counter only advances for files that actually
										// loaded, because && skips ++numLogs otherwise; the second
										// loaded log is already in the table when the exception is
										// thrown.
										if(checkAndloadPalphaLogIndex(path, idxFile) && ++numLogs > 1) throw new IllegalStateException("Found more than one log/idx file for '" + path + "'");
									}
									break;
								case Hour:
								case Minute:
								case Second:
									// Files beside the year folders are skipped here, and
									// checkAndloadPalphaLogIndex skips folders inside a year, such
									// as the '.eod' work folder.
									for(File yearDir : sampleSizeDir.listFiles()){
										if(yearDir.isDirectory()){
											String year = yearDir.getName();
											_tracer.log("Processing [path=" + path + ", year=" + year + "]...", Tracer.Level.INFO);
											for(File idxFile : yearDir.listFiles()) {
												checkAndloadPalphaLogIndex(path, idxFile);
											}									
										}
									}	
									break;
								}								
							}						
						}					
					}
				}				
			}
		}
	}

	/**
	 * Loads every log under '<root>/palpha' into _palphaLogs; a missing folder leaves the map
	 * empty, and any series data type folder other than SecurityAggValue throws.
	 */
	private final void initializePalphaLogMap() throws Exception {
		_tracer.log("Initializing Palpha log map...", Tracer.Level.INFO);
		File seriesDataTypeRootDir= new File(_historicalLogLocationRoot, "palpha");
		if(seriesDataTypeRootDir.exists()){
			for(File seriesDataTypeDir : seriesDataTypeRootDir.listFiles()){
				if(seriesDataTypeDir.isDirectory()){
					PalphaMetricsSeriesDataType seriesDatatype = PalphaMetricsSeriesDataType.valueOf(seriesDataTypeDir.getName());
					switch(seriesDatatype){
					case SecurityAggValue:
						initializePalphaSecurityAggValueLogMap(seriesDataTypeDir);
						break;

					default:
						throw new IllegalArgumentException("unsupported palpha series data type");
					}
				}
			}
		}
	}

	/**
	 * Logs one line per path with its log count plus a total; paths holding 1 and 3 logs print '1
	 * log', '3 logs' and total=4.
	 */
	private final void dumpPalphaMap(){
		StringBuilder sb = new StringBuilder("\nPalpha index initialization complete {\n");
		int cnt = 0;
		for (String path : _palphaLogs.keySet()) {
			int logCnt = _palphaLogs.get(path).size();
			sb.append("...").append(path).append(": ").append(logCnt).append(" log").append(logCnt == 1 ? "" : "s").append("\n");
			cnt += logCnt;
		}
		sb.append("} (total=").append(cnt).append(")\n");
		_tracer.log(sb.toString(), Tracer.Level.INFO);
	}

	/**
	 * Looks up the symbol's current-day holder and, when createIfNotExist is true, creates and
	 * stores an empty one; the two-argument form below therefore never returns null, while this
	 * form can.
	 */
	private final CurrentDayPalphaMetricsForSymbol getCurrentDayPalphaMetricsForSymbol(XString symbolName, Repository repository, boolean createIfNotExist){
		CurrentDayPalphaMetricsForSymbol metricsForSymbol = repository.getCurrentDayPalphaMetrics().get(symbolName); 
		if(metricsForSymbol == null && createIfNotExist) {
			metricsForSymbol = CurrentDayPalphaMetricsForSymbol.create();
			repository.getCurrentDayPalphaMetrics().put(symbolName, metricsForSymbol);
		}
		return metricsForSymbol;
	}	

	private final CurrentDayPalphaMetricsForSymbol getCurrentDayPalphaMetricsForSymbol(XString symbolName, Repository repository){
		return getCurrentDayPalphaMetricsForSymbol(symbolName, repository, true);
	}

	/**
	 * Copies src into dest byte for byte: src is synced, then dest is deserialized from src's
	 * serialized buffer, so the two message types must share one wire layout. dest is returned for
	 * chaining.
	 */
	private final CurrentDayPalphaSecurityAggValueMetricsMessage populateCurrentDayPalphaSecurityAggValueMetricsMessage(CurrentDayPalphaSecurityAggValueMetricsMessage dest, PalphaSecurityAggValueMetricsMessage src){
		src.sync();
		dest.deserializeFrom(src.getSerializedBuffer(), 0, src.getSerializedBufferLength());
		return dest;
	}

	/**
	 * Keeps one symbol's queue in strictly rising timestamp order and drops metrics older than New
	 * York midnight. A timestamp past the tail is appended. One at or below the tail overwrites
	 * the queued message with the same timestamp, searched from the tail backwards, or is dropped
	 * with a warning when none matches. With queued timestamps 100, 200 and 300, 400 is appended,
	 * 200 rewrites the entry found 2 messages back, and 250 is dropped.
	 */
	private final void processPalphaSecurityAggValueMetricsMessage(PalphaSecurityAggValueMetricsMessage metricsMessage, IRogQueue<CurrentDayPalphaSecurityAggValueMetricsMessage> metricsQueue){
		long metricsTimestamp = metricsMessage.getMetrics().getTimestamp();
		if(metricsTimestamp >= getStartOfTodayTimestamp()){
			// potentially a current day metric
			CurrentDayPalphaSecurityAggValueMetricsMessage lastMetricsMessage = metricsQueue.size() > 0 ? metricsQueue.reusableReverseIterator().next() : null;
			if(_tracer.debug) _tracer.log("Last message is " + (lastMetricsMessage != null ? lastMetricsMessage.toJsonString() : "null"), Tracer.Level.DEBUG);
			// An empty queue gives a last timestamp of 0, so its first current-day metric is
			// always appended.
			long lastMetricsTimestamp = lastMetricsMessage != null ? lastMetricsMessage.getMetrics().getTimestamp() : 0; 
			if(metricsTimestamp <= lastMetricsTimestamp){
				if(_tracer.debug) _tracer.log("Existing metrics message. Updating...", Tracer.Level.DEBUG);
				// received a metric thats prior to the latest one we received earlier. There is a possibility that Palpha recomputed a metric prior
				// to the latest one we received earlier. Go back looking for that. Since this should be an uncommon scenario, this looking back wont typically span across a lot of messages.
				CurrentDayPalphaSecurityAggValueMetricsMessage metricsMessageToUpdate = null;
				int numMessagesBack = 0;
				for(XIterator<CurrentDayPalphaSecurityAggValueMetricsMessage> iter = metricsQueue.reusableReverseIterator(); iter.hasNext(); ){
					numMessagesBack++;
					CurrentDayPalphaSecurityAggValueMetricsMessage candidate = iter.next();
					if(candidate.getMetrics().getTimestamp() == metricsTimestamp){
						metricsMessageToUpdate = candidate;
						break;
					}
				}
				if(metricsMessageToUpdate != null){
					// found message to be modified
					if(_tracer.debug) _tracer.log("Updating metric " + numMessagesBack + " metrics back..", Tracer.Level.DEBUG);
					populateCurrentDayPalphaSecurityAggValueMetricsMessage(metricsMessageToUpdate, metricsMessage);
				}
				else {
					// did not find message to be modified
					_tracer.log("Received a current day metric [" + metricsMessage + "] that is prior to last one but does not match one received earlier.", Tracer.Level.WARNING); 
				}
			}
			else {
				// A fresh repository message is created and filled from the incoming one, so the
				// queue never holds the inbound message object itself.
				if(_tracer.debug) _tracer.log("New metrics message. Adding...", Tracer.Level.DEBUG);
				// offer to tail of queue
				metricsQueue.offer(populateCurrentDayPalphaSecurityAggValueMetricsMessage(CurrentDayPalphaSecurityAggValueMetricsMessage.create(), metricsMessage));
			}
		}
		else {
			if(_tracer.debug) _tracer.log("Ignoring metrics (for a day prior to current day)...", Tracer.Level.DEBUG);
		}
	}


	/**
	 * Returns null when the request can be served, else the first problem found, checked in the
	 * order asset class, agg value type, frequency, symbol. A symbol is required unless
	 * requestFromEOD is true, and both handlers pass false. Second, Minute and Hour ranges must
	 * start and end on the same New York calendar day, Day ranges are unrestricted, and any other
	 * frequency is refused.
	 */
	private final String validateGetOrPublishHistoricalPalphaSecurityAggValueMetricsRequest(AssetClass assetClass, PalphaMetricsSecurityAggValueType aggValueType, OHLCFrequency frequency,
			boolean symbolSet, GregorianCalendar fromCalendar, GregorianCalendar toCalendar, boolean requestFromEOD) {
		String error = null;
		if(assetClass != null && aggValueType != null && frequency != null && (requestFromEOD || symbolSet) ){
			switch(frequency) {
			case Second :
			case Minute :
			case Hour : 
				if(!(fromCalendar.get(GregorianCalendar.DAY_OF_MONTH) == toCalendar.get(GregorianCalendar.DAY_OF_MONTH) && 
						fromCalendar.get(GregorianCalendar.MONTH) == toCalendar.get(GregorianCalendar.MONTH) &&
						fromCalendar.get(GregorianCalendar.YEAR) == toCalendar.get(GregorianCalendar.YEAR)))
					error = "from and to cannot span across days for second, minute and hour frequencies";
				break;
			case Day : break;
			default: error = "unsupported frequency '" + frequency + "'";
			}
		}
		else {
			if(assetClass == null)
				error = "asset class needs to be specified";
			else if(aggValueType == null)
				error = "agg value type needs to be specified";
			else if(frequency == null)
				error = "frequency needs to be specified";
			else
				error = "symbol needs to be specified";
		}
		return error;
	}


	/**
	 * Picks the one log a request reads from, or null when none is loaded. For intraday
	 * frequencies, toCalendar is cleared and set to New York midnight of the from day, the same
	 * key checkAndloadPalphaLogIndex derives from a file name, so toCalendar no longer holds the
	 * request's 'to' time afterwards. A Day path has a single log, so its first table value is
	 * taken whatever its key, and other frequencies get null.
	 */
	private final LogContext getLogContextForGetOrPublishHistoricalPalphaSecurityAggValueMetricsRequest(String path, OHLCFrequency frequency, 
			GregorianCalendar fromCalendar, GregorianCalendar toCalendar) {
		LogContext context = null;
		XLongLinkedHashMap<LogContext> table = getPalphaLogContextTable(path);
		switch(frequency) {
		case Second :
		case Minute :
		case Hour : 
			// get the log
		{
			// set calendar to start of day
			toCalendar.clear();
			toCalendar.set(fromCalendar.get(GregorianCalendar.YEAR), fromCalendar.get(GregorianCalendar.MONTH), fromCalendar.get(GregorianCalendar.DAY_OF_MONTH));
			long logKey = toCalendar.getTimeInMillis();
			if(_tracer.debug) _tracer.log("Using key=" + logKey + " as the log key", Tracer.Level.DEBUG);
			context = table.get(logKey);
		}
		break;
		case Day : 
			if(table.size() > 0) {
				// there should be exactly 1 entry
				context = table.values().iterator().next();
			}
			break;
		}	
		if(_tracer.verbose){
			if(context != null){
				if(_tracer.verbose) _tracer.log("Identified log '" + context.log().getName() + "' as the log to serve the response from", Tracer.Level.VERBOSE);
			}
			else {
				if(_tracer.verbose) _tracer.log("No log identified as the log to serve the response from", Tracer.Level.VERBOSE);
			}
		}
		return context;
	}
	
	/**
	 * Returns the repository's EOD status, first storing a fresh NotRun status when none exists,
	 * so the result is never null.
	 */
	private final EODStatus getLastRunEODStatus(Repository repository){
		EODStatus eodStatus = repository.getLastRunEODStatus();
		if(eodStatus == null){
			eodStatus = EODStatus.create();
			eodStatus.setState(EODState.NotRun);
			repository.setLastRunEODStatus(eodStatus);
		}
		return eodStatus;
	}
	
	/**
	 * Resets a status stamped before today's New York midnight to NotRun with timestamp 0 and no
	 * status text, so an EOD completed on an earlier day reads as not run today. The reset values
	 * are copied into a new EODStatus that replaces the stored one. A timestamp of 0 is left
	 * alone, and the call also ensures a status exists.
	 */
	private final void checkAndResetLastRunEODStatus(Repository repository){
		EODStatus eodStatus = getLastRunEODStatus(repository);
		if(eodStatus.getTimestamp() > 0 && getStartOfTodayTimestamp() > eodStatus.getTimestamp()){
			eodStatus.setTimestamp(0);
			eodStatus.setState(EODState.NotRun);
			eodStatus.clearStatus();
			EODStatus eodStatusCopy = EODStatus.create();
			eodStatus.copyInto(eodStatusCopy);
			repository.setLastRunEODStatus(eodStatusCopy);			
		}
	}

	/**
	 * Empties the current-day store by draining each symbol's queue with every message disposed,
	 * then removing and disposing the symbol entry. The symbol count is read before anything is
	 * removed and is logged with the number of messages drained.
	 */
	private final void clearStore(Repository repository){
		int numSymbols = repository.getCurrentDayPalphaMetrics().size();
		int numSecurityAggValueMetricMessages = 0;
		Iterator<CurrentDayPalphaMetricsForSymbol> iter;
		// a fresh iterator each round since the entry is removed from the map below
		while((iter = repository.getCurrentDayPalphaMetrics().values().iterator()).hasNext()) {
			CurrentDayPalphaMetricsForSymbol metricsForSymbol = iter.next();
			CurrentDayPalphaSecurityAggValueMetricsMessage metricsMessage;
			while ((metricsMessage = metricsForSymbol.getMetricsSecurityAggValueMessages().poll()) != null) {
				// Clear
				metricsMessage.dispose();
				numSecurityAggValueMetricMessages++;
			}
			// The entry is removed under the holder's own symbol name, so that name must equal its
			// map key; otherwise the fresh iterator would return the same holder again.
			repository.getCurrentDayPalphaMetrics().remove(metricsForSymbol.getSymbolNameUnsafe());
			metricsForSymbol.dispose();
		}
		_tracer.log("Cleared store (symbols=" + numSymbols + ", palphaSecurityAggValueMetricsMessages=" + numSecurityAggValueMetricMessages + ").", 
				Tracer.Level.INFO);
	}

	/**
	 * Groups copies of the current-day messages by log path, then by symbol, keeping the map's
	 * symbol order and each queue's order. Each copy is made by rendering the stored message to
	 * JSON and deserializing those UTF-8 bytes into a new PalphaSecurityAggValueMetricsMessage, so
	 * the index holds objects separate from the repository's messages. Only paths with at least
	 * one message get a key, and every symbol list holds at least one message.
	 */
	private final Map<String, Map<String, List<IRogMessage>>> prepareCurrentDayPalphaMetricsIndex(Repository repository){
		Map<String, Map<String, List<IRogMessage>>> index = new LinkedHashMap<String, Map<String, List<IRogMessage>>>();
		for(Iterator<String> iter = repository.getCurrentDayPalphaMetrics().keySet().iterator(); iter.hasNext();){
			String symbolName = iter.next();
			CurrentDayPalphaMetricsForSymbol metricsForSymbol = repository.getCurrentDayPalphaMetrics().get(symbolName);
			for (Iterator<CurrentDayPalphaSecurityAggValueMetricsMessage> iter1 = metricsForSymbol.getMetricsSecurityAggValueMessages().iterator();iter1.hasNext();) {
				CurrentDayPalphaSecurityAggValueMetricsMessage metricsMessage = iter1.next();
				byte[] json = metricsMessage.toJsonString().getBytes(StandardCharsets.UTF_8);
				index.computeIfAbsent(palphaSecurityAggValueLogContextPath(metricsMessage.getAssetClass(), metricsMessage.getAggValueType(), metricsMessage.getFrequency(), metricsMessage.getSampleSize()), k -> new LinkedHashMap<String, List<IRogMessage>>())
					.computeIfAbsent(symbolName, k -> new ArrayList<IRogMessage>()).add((IRogMessage)PalphaSecurityAggValueMetricsMessage.create().deserializeFrom(json, 0, json.length));
			}
		}
		File seriesDataTypeRootDir= new File(_historicalLogLocationRoot, "palpha");
		for(File seriesDataTypeDir : seriesDataTypeRootDir.exists() ? seriesDataTypeRootDir.listFiles() : new File[0]){
			if(seriesDataTypeDir.isDirectory()){
				PalphaMetricsSeriesDataType seriesDataType = PalphaMetricsSeriesDataType.valueOf(seriesDataTypeDir.getName());
				for(File assetClassDir : seriesDataTypeDir.listFiles()){
					if(assetClassDir.isDirectory()){
						AssetClass assetClass = AssetClass.valueOf(assetClassDir.getName());
						switch(seriesDataType){
						case SecurityAggValue :
							for(File aggValueTypeDir : assetClassDir.listFiles()){
								if(aggValueTypeDir.isDirectory()){
									PalphaMetricsSecurityAggValueType aggValueType = PalphaMetricsSecurityAggValueType.valueOf(aggValueTypeDir.getName());
									switch(aggValueType){
									case ClosingPrice : 
										for(File frequencyDir : aggValueTypeDir.listFiles()){
											OHLCFrequency frequency =OHLCFrequency.valueOf(frequencyDir.getName());
										}
										break;
									}
								}
							}
							break;
						}
					}
				}
			}
		}
		return index;
	}
	
	/**
	 * Merges the day's messages into the history one path at a time. For each path it finds the
	 * log to extend, reads it grouped by symbol and appends the new messages per symbol. It then
	 * writes the result into a '.eod' side folder, deletes the old log and index files, moves the
	 * new log into place, reindexes the folder and reloads the log into _palphaLogs. An exception
	 * stops the loop, and paths already handled stay rolled.
	 */
	private final void rollPalphaMetricsHistoryDB(Repository repository) throws Exception {
		for(Map.Entry<String, Map<String, List<IRogMessage>>> pathEntry : prepareCurrentDayPalphaMetricsIndex(repository).entrySet()) {
			String path = pathEntry.getKey();
			// Index 3 of the path is the frequency segment.
			boolean day = OHLCFrequency.valueOf(path.split("/")[3]) == OHLCFrequency.Day;
			// The first message of the first symbol dates the whole path; the index never holds an
			// empty list, so get(0) always has an element.
			long timestamp = ((PalphaSecurityAggValueMetricsMessage)pathEntry.getValue().values().iterator().next().get(0)).getMetrics().getTimestamp();
			String logName;
			synchronized(_dateFormat_yyyyMMddHHmmss){
				// logName is the first 10 characters, 'yyyy-MM-dd', of that message's New York
				// time, and intraday paths use its first 4 characters, the year, as their folder.
				logName = _dateFormat_yyyyMMddHHmmss.format(new Date(timestamp)).substring(0, 10);
			}
			File dir = new File(new File(_historicalLogLocationRoot, "palpha"), path + (day ? "" : "/" + logName.substring(0, 4)));
			// the log's existing entries (the path's one log for Day, the day's log otherwise), then the day's entries, each symbol's together
			XLongLinkedHashMap<LogContext> table = getPalphaLogContextTable(path);
			// A Day path extends its one log whatever date that log carries; an intraday path
			// extends only the log keyed by this date, or starts a new one.
			LogContext existing = day ? (table.size() > 0 ? table.values().iterator().next() : null) : table.get(toTimestampFromYYYYMMdd(logName));
			Map<String, List<IRogMessage>> entries = new LinkedHashMap<String, List<IRogMessage>>();
			if(existing != null) {
				// Grouping is by symbol text, so a symbol already in the log gets its new messages
				// placed right after its old ones, and a symbol new to the log is added at the
				// end.
				existing.log().read(message -> entries.computeIfAbsent(((PalphaSecurityAggValueMetricsMessage)message).getSymbolUnsafe().toString(), k -> new ArrayList<IRogMessage>()).add(message));
			}
			pathEntry.getValue().forEach((symbol, messages) -> entries.computeIfAbsent(symbol, k -> new ArrayList<IRogMessage>()).addAll(messages));
			// write to a side folder, then swap it in for the existing log and index it
			File newDir = new File(dir, ".eod");
			Indexer indexer = new Indexer(_tracer);
			// The side log takes the final log's name so its files can be moved across unchanged.
			RogMessageLog log = indexer.createIndexLog(newDir.getPath(), logName);
			try {
				for(List<IRogMessage> messages : entries.values()) {
					for(IRogMessage message : messages) log.log(message);
				}
			}
			finally {
				// The log is closed even when a write fails, but the exception still propagates,
				// and the old log is then left in place.
				log.close();
			}
			if(existing != null) {
				// The old log is closed before its four files are deleted; for a Day path its name
				// can differ from logName, so it is removed by its own folder and name rather than
				// being overwritten.
				existing.log().close();
				for(String suffix : new String[] {".log", ".metadata", "-idx.log", "-idx.metadata"}) new File(existing.logDir(), existing.logName() + suffix).delete();
			}
			for(String suffix : new String[] {".log", ".metadata"}) {
				// Only the data log and its metadata are moved, and REPLACE_EXISTING covers a file
				// already present under the same name.
				Files.move(new File(newDir, logName + suffix).toPath(), new File(dir, logName + suffix).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			// File.delete removes only an empty folder, so '.eod' stays if anything else is left
			// in it.
			newDir.delete();
			// The folder is handed to the indexer after the move, so it sees the final log rather
			// than the side copy.
			indexer.run(dir);
			// A Day path must end with exactly one entry, so its table is emptied before the new
			// log, possibly under a new date, is loaded.
			if(day) table.clear();
			// Reopens the new log and its index under their date key, replacing the closed context
			// of an intraday date.
			checkAndloadPalphaLogIndex(path, new File(dir, logName + ".log"));
		}
	}
	
	private final void rollCurrentDayPalphaMetricsIntoPalphaHistory(Repository repository) throws Exception {
		// If rolling throws, clearStore is never reached, and the day's metrics stay in the store
		// for another attempt.
		rollPalphaMetricsHistoryDB(repository);
		clearStore(repository); // don't clear current metrics after rolling into existing palpha history until you persist the current metrics otherwise, if you crash before fully flushing to disk, you have lost metrics
	}

	/**
	 * Supplies the engine with an empty Repository whenever it asks for new application state.
	 */
	@AppStateFactoryAccessor
	public IAepApplicationStateFactory getStateFactory(){
		return new IAepApplicationStateFactory() {

			@Override
			public final Repository createState(MessageView view) {
				return Repository.create();
			}
		};
	}

	/**
	 * Injected by the server; the admin commands use it to inject requests and wait for replies.
	 */
	@AppInjectionPoint
	public void setEngine(AepEngine engine){
		_engine = engine;
	}

	/**
	 * Injected by the server; used for every reply and for the messages published from history.
	 */
	@AppInjectionPoint
	public void setMessageSender(AepMessageSender messageSender){
		_messageSender = messageSender;
	}

	/**
	 * Sets the very 
	 * first message
	 * @param event - The prestart event
	 */
	@EventHandler
	public final void onMessagingPrestart(AepMessagingPrestartEvent event) {
		event.setFirstMessage(EmptyMessage.create());		
	}

	/**
	 * Handles the EmptyMessage set as the first message at prestart by loading every log from disk
	 * and logging the map; a bad folder name throws out of this handler.
	 */
	@EventHandler
	public final void onFirstMessage(EmptyMessage message, Repository repository) throws Exception {
		initializePalphaLogMap();
		dumpPalphaMap();
	}

	/**
	 * Stores the metric in its symbol's current-day queue only when storing is configured,
	 * creating the symbol holder on first use.
	 */
	@EventHandler
	public final void onPalphaSecurityAggValueMetricsMessage(PalphaSecurityAggValueMetricsMessage message, Repository repository){
		if(_storePalphaSecurityAggValueMetrics){
			if(_tracer.debug) _tracer.log("<-- [" + PalphaSecurityAggValueMetricsMessage.class.getSimpleName() + "] " + message.toJsonString(), Tracer.Level.DEBUG);
			processPalphaSecurityAggValueMetricsMessage(message, getCurrentDayPalphaMetricsForSymbol(message.getSymbolUnsafe(), repository).getMetricsSecurityAggValueMessages());
		}
	}

	/**
	 * Replies to a ping
	 * 
	 * @param request - The ping
	 */
	@EventHandler 
	public final void onPingRequest(PingRequestMessage request, Repository repository) {
		_messageSender.sendReply(request, PingResponseMessage.create());
	}

	/**
	 * Clears the store and, when a status exists, resets it to NotRun the same way a new day does;
	 * no reply is sent.
	 */
	@EventHandler
	public final void onClearStoreRequest(ClearStoreRequestMessage request, Repository repository){
		_tracer.log("<-- [" + ClearStoreRequestMessage.class.getSimpleName() + "] clearing store", Tracer.Level.INFO);
		clearStore(repository);
		EODStatus eodStatus = repository.getLastRunEODStatus();
		if(eodStatus != null){
			eodStatus.setTimestamp(0);
			eodStatus.setState(EODState.NotRun);
			eodStatus.clearStatus();
			EODStatus eodStatusCopy = EODStatus.create();
			eodStatus.copyInto(eodStatusCopy);
			repository.setLastRunEODStatus(eodStatusCopy);
		}
	}

	/**
	 * Validates the request, finds its log and streams the matching metrics into a response built
	 * with a 100 * 1024 = 102,400-byte serializer, and a reply is always sent. The response
	 * carries the request's keys and an empty flag, which is true when no log exists or nothing
	 * matched. A failed check sends the error as status instead.
	 */
	@EventHandler
	public final void onGetHistoricalPalphaSecurityAggValueMetricsRequest(GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request, Repository repository){
		if(_tracer.verbose){
			if(_tracer.verbose) _tracer.log("<-- [" + GetHistoricalPalphaSecurityAggValueMetricsRequestMessage.class.getSimpleName() + "] " + request.toJsonString(), Tracer.Level.VERBOSE);
		}
		AssetClass assetClass = request.getAssetClass();
		PalphaMetricsSecurityAggValueType aggValueType = request.getAggValueType();
		OHLCFrequency frequency = request.getFrequency();
		int sampleSize = request.getSampleSize();
		XString symbol = request.getSymbolUnsafe();
		long fromTimestamp = request.getFromAsTimestamp();
		long toTimestamp = request.getToAsTimestamp();
		// The calendars take the from and to times for the same-day check and the log lookup; the
		// lookup overwrites _calendar2, so the reader is given the original long timestamps.
		_calendar1.setTimeInMillis(fromTimestamp);
		_calendar2.setTimeInMillis(toTimestamp);
		String error = validateGetOrPublishHistoricalPalphaSecurityAggValueMetricsRequest(assetClass, aggValueType, frequency,
				!(symbol == null || symbol.isEmpty()), _calendar1, _calendar2, false);
		// send response
		GetHistoricalPalphaSecurityAggValueMetricsResponseMessage response = GetHistoricalPalphaSecurityAggValueMetricsResponseMessage.create();
		GetHistoricalPalphaSecurityAggValueMetricsResponseMessage.Serializer serializer = response.serializer(100 * 1024);
		if(error == null){
			String path = palphaSecurityAggValueLogContextPath(assetClass, aggValueType, frequency, sampleSize); 
			LogContext context = getLogContextForGetOrPublishHistoricalPalphaSecurityAggValueMetricsRequest(path, frequency, _calendar1, _calendar2);
			serializer.assetClass(assetClass)
				.aggValueType(aggValueType)
				.frequency(frequency)
				.sampleSize(sampleSize)
				.symbol(symbol);
			// The shared listener is rebound to this response's serializer before LogReader runs,
			// and the returned count only sets the empty flag.
			int foundCnt = context != null ? 
					_logReader.run(context, symbol, fromTimestamp, toTimestamp, _logToGetHistoricalPalphaSecurityAggValueMetricsResponseMessageSerializer.init(serializer), _tracer) : 0;
			serializer.empty(foundCnt == 0);
		}
		else {
			if(_tracer.verbose) _tracer.log("Error [" + error + "}", Tracer.Level.VERBOSE);
			serializer.status(error);
		}
		serializer.done();
		_messageSender.sendReply(request, response);
	}

	/**
	 * Runs the same checks and log lookup as the get request, but each matching metric is sent as
	 * its own message through the sender. The reply carries only how many were found, 0 when no
	 * log exists, or the error as status.
	 */
	@EventHandler
	public final void onPublishHistoricalPalphaSecurityAggValueMetricsRequest(PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage request, Repository repository){
		if(_tracer.verbose){
			if(_tracer.verbose) _tracer.log("<-- [" + PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage.class.getSimpleName() + "] " + request.toJsonString(), Tracer.Level.VERBOSE);
		}
		AssetClass assetClass = request.getAssetClass();
		PalphaMetricsSecurityAggValueType aggValueType = request.getAggValueType();
		OHLCFrequency frequency = request.getFrequency();
		int sampleSize = request.getSampleSize();
		XString symbol = request.getSymbolUnsafe();
		long fromTimestamp = request.getFromAsTimestamp();
		long toTimestamp = request.getToAsTimestamp();
		_calendar1.setTimeInMillis(fromTimestamp);
		_calendar2.setTimeInMillis(toTimestamp);
		String error = validateGetOrPublishHistoricalPalphaSecurityAggValueMetricsRequest(assetClass, aggValueType, frequency,
				!(symbol == null || symbol.isEmpty()), _calendar1, _calendar2, false);
		// send response
		PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage response = PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage.create();
		PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage.Serializer serializer = response.serializer(100 * 1024);
		if(error == null){
			String path = palphaSecurityAggValueLogContextPath(assetClass, aggValueType, frequency, sampleSize);
			LogContext context = getLogContextForGetOrPublishHistoricalPalphaSecurityAggValueMetricsRequest(path, frequency, _calendar1, _calendar2);
			serializer.assetClass(assetClass)
				.aggValueType(aggValueType)
				.frequency(frequency)
				.sampleSize(sampleSize)
				.symbol(symbol);
			int foundCnt = context != null ? 
					_logReader.run(context, symbol, fromTimestamp, toTimestamp, _logToPublishHistoricalPalphaSecurityAggValueMetrics.init(_messageSender), _tracer) : 0;
			serializer.count(foundCnt);
		}
		else {
			if(_tracer.verbose) _tracer.log("Error [" + error + "}", Tracer.Level.VERBOSE);
			serializer.status(error);
		}
		serializer.done();
		_messageSender.sendReply(request, response);
	}

	/**
	 * Runs EOD synchronously: a status left from an earlier day is reset, the day's metrics are
	 * rolled into history and the store cleared, and the outcome is recorded and returned in the
	 * reply. The state ends Complete whether or not the roll succeeded. A failure shows only as a
	 * status text holding the exception message, or its toString when the message is null.
	 */
	@EventHandler
	public final void onRunEODRequest(RunEODRequestMessage request, Repository repository){
		_tracer.log("<-- [" + RunEODRequestMessage.class.getSimpleName() + "] " + request.toJsonString(), Tracer.Level.INFO);
		checkAndResetLastRunEODStatus(repository);
		RunEODResponseMessage response = RunEODResponseMessage.create();
		RunEODResponseMessage.Serializer serializer = response.serializer();
		long eodStartTimestamp = System.currentTimeMillis();
		// Not null here, because the reset call above creates a status when none exists.
		EODStatus eodStatus = repository.getLastRunEODStatus();
		try {
			rollCurrentDayPalphaMetricsIntoPalphaHistory(repository);
			// A successful run clears any status text left from before.
			eodStatus.clearStatus();
		}
		catch(Throwable t){
			eodStatus.setStatus(t.getMessage() != null ? t.getMessage() : t.toString());
			_tracer.log(UtlThrowable.prepareStackTrace(t), Tracer.Level.SEVERE);
		}
		finally {
			// The stamp is this run's start time, which checkAndResetLastRunEODStatus treats as
			// done for today only.
			eodStatus.setTimestamp(eodStartTimestamp);
			eodStatus.setState(EODState.Complete);
			EODStatus eodStatusCopy = EODStatus.create();
			eodStatus.copyInto(eodStatusCopy);
			repository.setLastRunEODStatus(eodStatusCopy);
			serializer.state(eodStatus.getState()).status(eodStatus.getStatus());
		}
		serializer.done();
		_messageSender.sendReply(request, response);
	}
	
	/**
	 * Replies with the stored EOD state after the same stale-day reset, so an EOD run on an
	 * earlier day reports NotRun; the reset also ensures the status read below exists.
	 */
	@EventHandler
	public final void onGetLastRunEODStateRequest(GetLastRunEODStateRequestMessage request, Repository repository){
		_tracer.log("<-- [" + GetLastRunEODStateRequestMessage.class.getSimpleName() + "] " + request.toJsonString(), Tracer.Level.INFO);
		checkAndResetLastRunEODStatus(repository);
		GetLastRunEODStateResponseMessage response = GetLastRunEODStateResponseMessage.create();
		GetLastRunEODStateResponseMessage.Serializer serializer = response.serializer();
		serializer.state(repository.getLastRunEODStatus().getState());
		serializer.done();
		_messageSender.sendReply(request, response);
	}

	/**
	 * Admin command that builds a get request from the arguments, with from and to parsed as New
	 * York times, injects it and waits up to 30,000 ms. The reply is returned as indented JSON and
	 * disposed afterwards, and no reply throws 'timed out'.
	 */
	@Command(name="get_palpha_security_agg_value_metrics", displayName="Get Palpha Metrics (SecurityAggValue)", description="Fetches the Palpha metrics for a security agg value for a specified period")
	public final String getPalphaSecurityAggValueMetrics(
			@Argument(name="Asset Class", position=1, required=true, defaultValue="Stocks", description="The asset class")
			AssetClass assetClass,
			@Argument(name="AggValue Type", position=2, required=true, description="The agg value type")
			PalphaMetricsSecurityAggValueType aggValueType,
			@Argument(name="Frequency", position=3, required=true, description="The agg frequency")
			OHLCFrequency frequency,
			@Argument(name="Sample size", position=4, required=true, description="The palpha compute sample size")
			int sampleSize,
			@Argument(name="Symbol", position=5, required=true, description="The symbol")
			String symbol,
			@Argument(name="From", position=6, required=true, description="The beginning date/time (YYYY-MM-DDThh:mm:ss)")
			String from,
			@Argument(name="To", position=7, required=true, description="The end date/time (YYYY-MM-DDThh:mm:ss)")
			String to		
			) throws Exception {
		GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request = GetHistoricalPalphaSecurityAggValueMetricsRequestMessage.create();
		GetHistoricalPalphaSecurityAggValueMetricsRequestMessage.Serializer serializer = request.serializer();
		serializer.assetClass(assetClass)
			.aggValueType(aggValueType)
			.frequency(frequency)
			.sampleSize(sampleSize)
			.symbol(symbol)
			.from(toTimestampFromYYYYMMddHHmmss(from))
			.to(toTimestampFromYYYYMMddHHmmss(to))
			.done();
		GetHistoricalPalphaSecurityAggValueMetricsResponseMessage response = (GetHistoricalPalphaSecurityAggValueMetricsResponseMessage) 
		_engine.injectRequestAndWaitForReply(request, 30 * 1000);
		if(response != null){
			try {
				return toPrettyJson(response.serializeToJson());
			}
			finally {
				response.dispose();
			}
		}
		else{
			throw new RuntimeException("timed out");
		}
	}
	
	/**
	 * Same flow as the get command for a publish request; the returned JSON holds the count or the
	 * error, while the metrics themselves go out as separate messages.
	 */
	@Command(name="publish_palpha_security_agg_value_metrics", displayName="Publish Palpha Metrics (SecurityAggValue)", description="Publish Palpha metrics for a security agg value for a specified period")
	public final String publishPalphaSecurityAggValueMetrics(
			@Argument(name="Asset Class", position=1, required=true, defaultValue="Stocks", description="The asset class")
			AssetClass assetClass,
			@Argument(name="AggValue Type", position=2, required=true, description="The agg value type")
			PalphaMetricsSecurityAggValueType aggValueType,
			@Argument(name="Frequency", position=3, required=true, description="The agg frequency")
			OHLCFrequency frequency,
			@Argument(name="Sample size", position=4, required=true, description="The palpha compute sample size")
			int sampleSize,
			@Argument(name="Symbol", position=5, required=true, description="The symbol")
			String symbol,
			@Argument(name="From", position=6, required=true, description="The beginning date/time (YYYY-MM-DDThh:mm:ss)")
			String from,
			@Argument(name="To", position=7, required=true, description="The end date/time (YYYY-MM-DDThh:mm:ss)")
			String to		
			) throws Exception {
		PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage request = PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage.create();
		PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage.Serializer serializer = request.serializer();
		serializer.assetClass(assetClass)
			.aggValueType(aggValueType)
			.frequency(frequency)
			.sampleSize(sampleSize)
			.symbol(symbol)
			.from(toTimestampFromYYYYMMddHHmmss(from))
			.to(toTimestampFromYYYYMMddHHmmss(to))
			.done();
		PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage response = (PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage) 
		_engine.injectRequestAndWaitForReply(request, 30 * 1000);
		if(response != null){
			try {
				return toPrettyJson(response.serializeToJson());
			}
			finally {
				response.dispose();
			}
		}
		else{
			throw new RuntimeException("timed out");
		}
	}
	
	/**
	 * Injects an EOD request and waits up to 60,000 ms. A status text, which the handler sets only
	 * when the roll fails, is returned as is. Otherwise Running or Complete is returned by name,
	 * and NotRun is reported as an internal error.
	 */
	@Command(name = "run_eod", displayName = "Run EOD", description = "Instructs the service to perform EOD processing")
	public final String runEOD() throws Exception {
		RunEODRequestMessage request = RunEODRequestMessage.create();
		request.serializer();
		RunEODResponseMessage response = (RunEODResponseMessage)_engine.injectRequestAndWaitForReply(request, 60 * 1000);
		if(response == null) throw new RuntimeException("timed out");
		try{
			XString status = response.getStatusUnsafe();
			if(status == null || status.isNull()){
				EODState state = response.getState();
				switch(state){
				case NotRun : 
					return "Internal Error [invalid EOD state '" + state + "']";
				case Running : 
				case Complete :
					return state.toString();
				default:
					throw new IllegalStateException("unknown EOD state '" + state + "'");

				}
			}
			else
				return status.toString();
		}		
		finally {
			response.dispose();
		}
	}
	
	/**
	 * Asks for the last EOD state with a 1,000 ms wait and returns true only for Running; NotRun
	 * and Complete give false, and no reply throws 'timed out'.
	 */
	@Command(name = "is_eod_running", displayName = "Check if EOD is running", description = "Fetches whether EOD is currently running on the service or not")
	public final boolean isEODRunning(){
		GetLastRunEODStateRequestMessage request = GetLastRunEODStateRequestMessage.create();
		GetLastRunEODStateResponseMessage response = (GetLastRunEODStateResponseMessage)_engine.injectRequestAndWaitForReply(request, 1000);
		if(response == null) throw new RuntimeException("timed out");
		EODState state = response.getState();
		switch(state){
		case NotRun :
		case Complete : 
			return false;
		case Running : 	
			return true;
		default:
			throw new IllegalStateException("unknown EOD state '" + state + "'");
		}
	}

}
