// Stands for Flutter's MethodChannel.Result, the same type as ChannelResult.
package unnamed

typealias ReplyHandler = ChannelResult
