// Stands for androidx.work.Logger.
package unnamed

typealias WorkLogger = androidx.work.Logger
