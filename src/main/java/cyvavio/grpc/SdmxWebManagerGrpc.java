/*
 * Defines the gRPC contract for a service with seven calls covering sources, monitor reports,
 * dataflows, structures and data, together with its client stubs and server base class. Each
 * call's MethodDescriptor is built lazily once and cached in a volatile field. Stubs, the server
 * base class and the service descriptor all obtain descriptors through these getters, so every
 * side agrees on full names, call types and marshallers. Clients build an async, blocking or
 * future stub over a Channel and call methods on it. A server subclasses the base class and
 * overrides handlers, and bindService routes each incoming call through MethodHandlers by an
 * integer id to the matching override.
 */
package cyvavio.grpc;

import static io.grpc.MethodDescriptor.generateFullMethodName;

@io.grpc.stub.annotations.GrpcGenerated
public final class SdmxWebManagerGrpc {

  /**
   * Private so the class is never instantiated; every member is static or a nested type.
   */
  private SdmxWebManagerGrpc() {}

  /**
   * Fully qualified service name as declared in the proto (package plus service). Every full
   * method name is built from it, e.g. "cyvavio.grpc.SdmxWebManager/GetSources", so a change here
   * breaks wire compatibility with peers using the proto.
   */
  public static final java.lang.String SERVICE_NAME = "cyvavio.grpc.SdmxWebManager";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      cyvavio.format.protobuf.web.SdmxWebSource> getGetSourcesMethod;

  /**
   * Returns the descriptor for GetSources, a server-streaming call that takes an Empty message and
   * yields zero or more SdmxWebSource messages. The annotation repeats the name, types and method
   * type for tools that read them reflectively, so it must stay in step with the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSources",
      requestType = com.google.protobuf.Empty.class,
      responseType = cyvavio.format.protobuf.web.SdmxWebSource.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      cyvavio.format.protobuf.web.SdmxWebSource> getGetSourcesMethod() {
    // Reads the volatile field once into a local, so the fast path costs a single volatile read.
    // The second check inside the lock stops two threads that both saw null from building two
    // different descriptors, so every caller receives the same instance.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, cyvavio.format.protobuf.web.SdmxWebSource> getGetSourcesMethod;
    if ((getGetSourcesMethod = SdmxWebManagerGrpc.getGetSourcesMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetSourcesMethod = SdmxWebManagerGrpc.getGetSourcesMethod) == null) {
          // Assigns field and local in one expression. Publishing through the volatile field makes
          // the fully built descriptor visible to threads that later skip the lock. Each
          // marshaller uses the message's default instance to parse incoming bytes into that
          // message type.
          SdmxWebManagerGrpc.getGetSourcesMethod = getGetSourcesMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, cyvavio.format.protobuf.web.SdmxWebSource>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.web.SdmxWebSource.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetSources"))
              .build();
        }
      }
    }
    // Non-null after the first call; later calls return the cached object without locking.
    return getGetSourcesMethod;
  }

  /**
   * Cache for the GetMonitorReport descriptor; null until its getter first runs, then set once
   * under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<cyvavio.grpc.SourceRequest,
      cyvavio.format.protobuf.web.MonitorReport> getGetMonitorReportMethod;

  /**
   * Unary: one SourceRequest in, exactly one MonitorReport out. It uses the same lazy
   * double-checked scheme as the GetSources getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMonitorReport",
      requestType = cyvavio.grpc.SourceRequest.class,
      responseType = cyvavio.format.protobuf.web.MonitorReport.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyvavio.grpc.SourceRequest,
      cyvavio.format.protobuf.web.MonitorReport> getGetMonitorReportMethod() {
    io.grpc.MethodDescriptor<cyvavio.grpc.SourceRequest, cyvavio.format.protobuf.web.MonitorReport> getGetMonitorReportMethod;
    // The first check is outside the lock and the second inside, the same pattern as every other
    // descriptor getter in this class.
    if ((getGetMonitorReportMethod = SdmxWebManagerGrpc.getGetMonitorReportMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetMonitorReportMethod = SdmxWebManagerGrpc.getGetMonitorReportMethod) == null) {
          // The schema supplier gets the bare rpc name "GetMonitorReport", which must equal the
          // name in the proto for reflection lookups to find the method.
          SdmxWebManagerGrpc.getGetMonitorReportMethod = getGetMonitorReportMethod =
              io.grpc.MethodDescriptor.<cyvavio.grpc.SourceRequest, cyvavio.format.protobuf.web.MonitorReport>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetMonitorReport"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.grpc.SourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.web.MonitorReport.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetMonitorReport"))
              .build();
        }
      }
    }
    return getGetMonitorReportMethod;
  }

  /**
   * Cache for the GetFlows descriptor, set once on first use.
   */
  private static volatile io.grpc.MethodDescriptor<cyvavio.grpc.SourceRequest,
      cyvavio.format.protobuf.Dataflow> getGetFlowsMethod;

  /**
   * Server-streaming: one SourceRequest can yield many Dataflow messages, unlike GetFlow, which
   * returns exactly one Dataflow for a FlowRequest.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFlows",
      requestType = cyvavio.grpc.SourceRequest.class,
      responseType = cyvavio.format.protobuf.Dataflow.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<cyvavio.grpc.SourceRequest,
      cyvavio.format.protobuf.Dataflow> getGetFlowsMethod() {
    io.grpc.MethodDescriptor<cyvavio.grpc.SourceRequest, cyvavio.format.protobuf.Dataflow> getGetFlowsMethod;
    if ((getGetFlowsMethod = SdmxWebManagerGrpc.getGetFlowsMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetFlowsMethod = SdmxWebManagerGrpc.getGetFlowsMethod) == null) {
          // The type set on the builder must match the annotation's SERVER_STREAMING and the
          // asyncServerStreamingCall wrapper in bindService.
          SdmxWebManagerGrpc.getGetFlowsMethod = getGetFlowsMethod =
              io.grpc.MethodDescriptor.<cyvavio.grpc.SourceRequest, cyvavio.format.protobuf.Dataflow>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetFlows"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.grpc.SourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.Dataflow.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetFlows"))
              .build();
        }
      }
    }
    return getGetFlowsMethod;
  }

  /**
   * Cache for the GetFlow descriptor, set once on first use.
   */
  private static volatile io.grpc.MethodDescriptor<cyvavio.grpc.FlowRequest,
      cyvavio.format.protobuf.Dataflow> getGetFlowMethod;

  /**
   * Unary: a FlowRequest selects a single flow, and the response type Dataflow is shared with
   * GetFlows.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFlow",
      requestType = cyvavio.grpc.FlowRequest.class,
      responseType = cyvavio.format.protobuf.Dataflow.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyvavio.grpc.FlowRequest,
      cyvavio.format.protobuf.Dataflow> getGetFlowMethod() {
    io.grpc.MethodDescriptor<cyvavio.grpc.FlowRequest, cyvavio.format.protobuf.Dataflow> getGetFlowMethod;
    if ((getGetFlowMethod = SdmxWebManagerGrpc.getGetFlowMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetFlowMethod = SdmxWebManagerGrpc.getGetFlowMethod) == null) {
          SdmxWebManagerGrpc.getGetFlowMethod = getGetFlowMethod =
              io.grpc.MethodDescriptor.<cyvavio.grpc.FlowRequest, cyvavio.format.protobuf.Dataflow>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetFlow"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.grpc.FlowRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.Dataflow.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetFlow"))
              .build();
        }
      }
    }
    return getGetFlowMethod;
  }

  /**
   * Cache for the GetStructure descriptor, set once on first use.
   */
  private static volatile io.grpc.MethodDescriptor<cyvavio.grpc.FlowRequest,
      cyvavio.format.protobuf.DataStructure> getGetStructureMethod;

  /**
   * Unary: a FlowRequest in, one DataStructure out. It takes the same request type as GetFlow but
   * returns a different message.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStructure",
      requestType = cyvavio.grpc.FlowRequest.class,
      responseType = cyvavio.format.protobuf.DataStructure.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyvavio.grpc.FlowRequest,
      cyvavio.format.protobuf.DataStructure> getGetStructureMethod() {
    io.grpc.MethodDescriptor<cyvavio.grpc.FlowRequest, cyvavio.format.protobuf.DataStructure> getGetStructureMethod;
    if ((getGetStructureMethod = SdmxWebManagerGrpc.getGetStructureMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetStructureMethod = SdmxWebManagerGrpc.getGetStructureMethod) == null) {
          SdmxWebManagerGrpc.getGetStructureMethod = getGetStructureMethod =
              io.grpc.MethodDescriptor.<cyvavio.grpc.FlowRequest, cyvavio.format.protobuf.DataStructure>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetStructure"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.grpc.FlowRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.DataStructure.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetStructure"))
              .build();
        }
      }
    }
    return getGetStructureMethod;
  }

  /**
   * Cache for the GetData descriptor, set once on first use.
   */
  private static volatile io.grpc.MethodDescriptor<cyvavio.grpc.KeyRequest,
      cyvavio.format.protobuf.DataSet> getGetDataMethod;

  /**
   * Unary: a KeyRequest in, one DataSet holding the whole result out. GetDataStream takes the same
   * request but returns Series messages one at a time.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetData",
      requestType = cyvavio.grpc.KeyRequest.class,
      responseType = cyvavio.format.protobuf.DataSet.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyvavio.grpc.KeyRequest,
      cyvavio.format.protobuf.DataSet> getGetDataMethod() {
    io.grpc.MethodDescriptor<cyvavio.grpc.KeyRequest, cyvavio.format.protobuf.DataSet> getGetDataMethod;
    if ((getGetDataMethod = SdmxWebManagerGrpc.getGetDataMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetDataMethod = SdmxWebManagerGrpc.getGetDataMethod) == null) {
          SdmxWebManagerGrpc.getGetDataMethod = getGetDataMethod =
              io.grpc.MethodDescriptor.<cyvavio.grpc.KeyRequest, cyvavio.format.protobuf.DataSet>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.grpc.KeyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.DataSet.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetData"))
              .build();
        }
      }
    }
    return getGetDataMethod;
  }

  /**
   * Cache for the GetDataStream descriptor, set once on first use.
   */
  private static volatile io.grpc.MethodDescriptor<cyvavio.grpc.KeyRequest,
      cyvavio.format.protobuf.Series> getGetDataStreamMethod;

  /**
   * Server-streaming counterpart of GetData: each Series is sent as its own message instead of
   * collected into one DataSet.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataStream",
      requestType = cyvavio.grpc.KeyRequest.class,
      responseType = cyvavio.format.protobuf.Series.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<cyvavio.grpc.KeyRequest,
      cyvavio.format.protobuf.Series> getGetDataStreamMethod() {
    io.grpc.MethodDescriptor<cyvavio.grpc.KeyRequest, cyvavio.format.protobuf.Series> getGetDataStreamMethod;
    if ((getGetDataStreamMethod = SdmxWebManagerGrpc.getGetDataStreamMethod) == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        if ((getGetDataStreamMethod = SdmxWebManagerGrpc.getGetDataStreamMethod) == null) {
          SdmxWebManagerGrpc.getGetDataStreamMethod = getGetDataStreamMethod =
              io.grpc.MethodDescriptor.<cyvavio.grpc.KeyRequest, cyvavio.format.protobuf.Series>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetDataStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.grpc.KeyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  cyvavio.format.protobuf.Series.getDefaultInstance()))
              .setSchemaDescriptor(new SdmxWebManagerMethodDescriptorSupplier("GetDataStream"))
              .build();
        }
      }
    }
    return getGetDataStreamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SdmxWebManagerStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the library build stubs through the private constructor;
    // AbstractStub.newStub pairs the channel with default call options.
    io.grpc.stub.AbstractStub.StubFactory<SdmxWebManagerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SdmxWebManagerStub>() {
        @java.lang.Override
        public SdmxWebManagerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SdmxWebManagerStub(channel, callOptions);
        }
      };
    return SdmxWebManagerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SdmxWebManagerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory scheme as newStub, producing the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<SdmxWebManagerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SdmxWebManagerBlockingStub>() {
        @java.lang.Override
        public SdmxWebManagerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SdmxWebManagerBlockingStub(channel, callOptions);
        }
      };
    // Calls on this stub hold the calling thread until the reply arrives, or for streaming calls
    // until each next element arrives.
    return SdmxWebManagerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SdmxWebManagerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory scheme, producing the future variant.
    io.grpc.stub.AbstractStub.StubFactory<SdmxWebManagerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SdmxWebManagerFutureStub>() {
        @java.lang.Override
        public SdmxWebManagerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SdmxWebManagerFutureStub(channel, callOptions);
        }
      };
    // The resulting stub exposes only the four unary calls, because a single future cannot carry a
    // stream of responses.
    return SdmxWebManagerFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class: subclass it, override the calls the server supports, and register an
   * instance. Any call left as is answers the client with an UNIMPLEMENTED status instead of being
   * absent from the service.
   */
  public static abstract class SdmxWebManagerImplBase implements io.grpc.BindableService {

    public void getSources(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.web.SdmxWebSource> responseObserver) {
      // asyncUnimplementedUnaryCall ends the call with an UNIMPLEMENTED error on the observer. It
      // is also used for the streaming methods, since it only closes the observer with that error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSourcesMethod(), responseObserver);
    }

    public void getMonitorReport(cyvavio.grpc.SourceRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.web.MonitorReport> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMonitorReportMethod(), responseObserver);
    }

    public void getFlows(cyvavio.grpc.SourceRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Dataflow> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFlowsMethod(), responseObserver);
    }

    public void getFlow(cyvavio.grpc.FlowRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Dataflow> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFlowMethod(), responseObserver);
    }

    public void getStructure(cyvavio.grpc.FlowRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.DataStructure> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStructureMethod(), responseObserver);
    }

    public void getData(cyvavio.grpc.KeyRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.DataSet> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataMethod(), responseObserver);
    }

    public void getDataStream(cyvavio.grpc.KeyRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Series> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataStreamMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing. Each descriptor is paired with a wrapper that
     * matches its method type: asyncServerStreamingCall for GetSources, GetFlows and
     * GetDataStream, and asyncUnaryCall for the other four. A new rpc needs a descriptor getter,
     * an id, a switch case and an entry here.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Built from the same cached service descriptor that clients use. Each MethodHandlers
      // receives this instance and an id, which its invoke switch maps back to the matching
      // override.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetSourcesMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                cyvavio.format.protobuf.web.SdmxWebSource>(
                  this, METHODID_GET_SOURCES)))
          .addMethod(
            getGetMonitorReportMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyvavio.grpc.SourceRequest,
                cyvavio.format.protobuf.web.MonitorReport>(
                  this, METHODID_GET_MONITOR_REPORT)))
          .addMethod(
            getGetFlowsMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                cyvavio.grpc.SourceRequest,
                cyvavio.format.protobuf.Dataflow>(
                  this, METHODID_GET_FLOWS)))
          .addMethod(
            getGetFlowMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyvavio.grpc.FlowRequest,
                cyvavio.format.protobuf.Dataflow>(
                  this, METHODID_GET_FLOW)))
          .addMethod(
            getGetStructureMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyvavio.grpc.FlowRequest,
                cyvavio.format.protobuf.DataStructure>(
                  this, METHODID_GET_STRUCTURE)))
          .addMethod(
            getGetDataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyvavio.grpc.KeyRequest,
                cyvavio.format.protobuf.DataSet>(
                  this, METHODID_GET_DATA)))
          .addMethod(
            getGetDataStreamMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                cyvavio.grpc.KeyRequest,
                cyvavio.format.protobuf.Series>(
                  this, METHODID_GET_DATA_STREAM)))
          .build();
    }
  }

  /**
   * Non-blocking client stub: every call returns at once and reports results to the supplied
   * StreamObserver. Instances are immutable, and copies with changed options are made through
   * build.
   */
  public static final class SdmxWebManagerStub extends io.grpc.stub.AbstractAsyncStub<SdmxWebManagerStub> {
    private SdmxWebManagerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when it copies the stub with new options, for example a deadline, so
     * each copy keeps this concrete type.
     */
    @java.lang.Override
    protected SdmxWebManagerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SdmxWebManagerStub(channel, callOptions);
    }

    /**
     * Starts the call on the stub's channel with its current options. onNext fires once per
     * SdmxWebSource, and then onCompleted or onError ends the stream.
     */
    public void getSources(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.web.SdmxWebSource> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetSourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary async: the observer gets one onNext followed by onCompleted, or only onError.
     */
    public void getMonitorReport(cyvavio.grpc.SourceRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.web.MonitorReport> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMonitorReportMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Streams Dataflow messages to the observer, as getSources does.
     */
    public void getFlows(cyvavio.grpc.SourceRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Dataflow> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetFlowsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary async; the observer receives exactly one Dataflow on success.
     */
    public void getFlow(cyvavio.grpc.FlowRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Dataflow> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFlowMethod(), getCallOptions()), request, responseObserver);
    }

    public void getStructure(cyvavio.grpc.FlowRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.DataStructure> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStructureMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary async; the whole DataSet arrives in a single onNext.
     */
    public void getData(cyvavio.grpc.KeyRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.DataSet> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each Series arrives in its own onNext, so the observer can process results before the stream
     * ends.
     */
    public void getDataStream(cyvavio.grpc.KeyRequest request,
        io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Series> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetDataStreamMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client stub whose calls block the calling thread. Server-streaming calls return an Iterator,
   * and unary calls return the message itself.
   */
  public static final class SdmxWebManagerBlockingStub extends io.grpc.stub.AbstractBlockingStub<SdmxWebManagerBlockingStub> {
    private SdmxWebManagerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when it copies the stub with new options, keeping the blocking type.
     */
    @java.lang.Override
    protected SdmxWebManagerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SdmxWebManagerBlockingStub(channel, callOptions);
    }

    /**
     * Returns an Iterator that pulls streamed messages on demand; hasNext blocks until the next
     * message or the end of the stream, and a failed call surfaces as a StatusRuntimeException
     * while iterating.
     */
    public java.util.Iterator<cyvavio.format.protobuf.web.SdmxWebSource> getSources(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetSourcesMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the single MonitorReport arrives; a failed call throws StatusRuntimeException
     * instead of returning.
     */
    public cyvavio.format.protobuf.web.MonitorReport getMonitorReport(cyvavio.grpc.SourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMonitorReportMethod(), getCallOptions(), request);
    }

    /**
     * Iterator over streamed Dataflow messages, with the same blocking rules as getSources.
     */
    public java.util.Iterator<cyvavio.format.protobuf.Dataflow> getFlows(
        cyvavio.grpc.SourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetFlowsMethod(), getCallOptions(), request);
    }

    public cyvavio.format.protobuf.Dataflow getFlow(cyvavio.grpc.FlowRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFlowMethod(), getCallOptions(), request);
    }

    public cyvavio.format.protobuf.DataStructure getStructure(cyvavio.grpc.FlowRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStructureMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the whole DataSet has arrived, so the full result is held in memory at once.
     */
    public cyvavio.format.protobuf.DataSet getData(cyvavio.grpc.KeyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataMethod(), getCallOptions(), request);
    }

    /**
     * Streaming alternative to getData that yields one Series per iteration step.
     */
    public java.util.Iterator<cyvavio.format.protobuf.Series> getDataStream(
        cyvavio.grpc.KeyRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetDataStreamMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub whose unary calls return a ListenableFuture. The future completes with the
   * response message or fails with the call's status, and this stub has no streaming calls.
   */
  public static final class SdmxWebManagerFutureStub extends io.grpc.stub.AbstractFutureStub<SdmxWebManagerFutureStub> {
    private SdmxWebManagerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when it copies the stub with new options, keeping the future type.
     */
    @java.lang.Override
    protected SdmxWebManagerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SdmxWebManagerFutureStub(channel, callOptions);
    }

    /**
     * Starts the call at once; the caller can attach listeners or block on the future.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyvavio.format.protobuf.web.MonitorReport> getMonitorReport(
        cyvavio.grpc.SourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMonitorReportMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<cyvavio.format.protobuf.Dataflow> getFlow(
        cyvavio.grpc.FlowRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFlowMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<cyvavio.format.protobuf.DataStructure> getStructure(
        cyvavio.grpc.FlowRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStructureMethod(), getCallOptions()), request);
    }

    /**
     * The DataSet is delivered whole when the future completes.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyvavio.format.protobuf.DataSet> getData(
        cyvavio.grpc.KeyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids used only by bindService and MethodHandlers.invoke. Each must be distinct and
   * have a case in the invoke switch, or the call throws AssertionError. For example,
   * METHODID_GET_FLOW = 3 makes a handler route to getFlow.
   */
  private static final int METHODID_GET_SOURCES = 0;
  private static final int METHODID_GET_MONITOR_REPORT = 1;
  private static final int METHODID_GET_FLOWS = 2;
  private static final int METHODID_GET_FLOW = 3;
  private static final int METHODID_GET_STRUCTURE = 4;
  private static final int METHODID_GET_DATA = 5;
  private static final int METHODID_GET_DATA_STREAM = 6;

  /**
   * One handler class serves every call. It implements all four handler shapes, and the
   * ServerCalls wrapper chosen in bindService decides which invoke overload the library uses.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose overrides receive the calls.
     */
    private final SdmxWebManagerImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed at construction; it selects the switch case.
     */
    private final int methodId;

    MethodHandlers(SdmxWebManagerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Entry point for unary and server-streaming calls. The unchecked casts hold because
     * bindService pairs each id with a descriptor of exactly these request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_SOURCES:
          // The response observer is passed through unchanged, so the override decides how many
          // messages to send before completing.
          serviceImpl.getSources((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.web.SdmxWebSource>) responseObserver);
          break;
        case METHODID_GET_MONITOR_REPORT:
          serviceImpl.getMonitorReport((cyvavio.grpc.SourceRequest) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.web.MonitorReport>) responseObserver);
          break;
        case METHODID_GET_FLOWS:
          serviceImpl.getFlows((cyvavio.grpc.SourceRequest) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Dataflow>) responseObserver);
          break;
        case METHODID_GET_FLOW:
          serviceImpl.getFlow((cyvavio.grpc.FlowRequest) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Dataflow>) responseObserver);
          break;
        case METHODID_GET_STRUCTURE:
          serviceImpl.getStructure((cyvavio.grpc.FlowRequest) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.DataStructure>) responseObserver);
          break;
        case METHODID_GET_DATA:
          serviceImpl.getData((cyvavio.grpc.KeyRequest) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.DataSet>) responseObserver);
          break;
        case METHODID_GET_DATA_STREAM:
          serviceImpl.getDataStream((cyvavio.grpc.KeyRequest) request,
              (io.grpc.stub.StreamObserver<cyvavio.format.protobuf.Series>) responseObserver);
          break;
        // Reached only for an id without a case; bindService passes none.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. This service declares no such
     * calls, so no id has a case and any invocation throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf descriptors that gRPC attaches as schema metadata, for example for
   * reflection. Every lookup starts from Demo's file descriptor.
   */
  private static abstract class SdmxWebManagerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SdmxWebManagerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Demo is the proto's outer class; its descriptor holds this service's definition.
      return cyvavio.grpc.Demo.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the bare name "SdmxWebManager", which must match the service declared in that
      // proto file and the last part of SERVICE_NAME.
      return getFileDescriptor().findServiceByName("SdmxWebManager");
    }
  }

  /**
   * Service-level supplier attached to the ServiceDescriptor; it adds nothing to the base class.
   */
  private static final class SdmxWebManagerFileDescriptorSupplier
      extends SdmxWebManagerBaseDescriptorSupplier {
    SdmxWebManagerFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier: each descriptor getter gives it the rpc name, and the protobuf lookup
   * runs only when getMethodDescriptor is called, not at construction.
   */
  private static final class SdmxWebManagerMethodDescriptorSupplier
      extends SdmxWebManagerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Bare rpc name such as "GetData", without the service prefix.
     */
    private final String methodName;

    SdmxWebManagerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built once in the same way as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Building inside the class lock calls the seven method getters, which take the same monitor;
   * Java monitors are reentrant, so this nesting cannot deadlock. The methods are added in the
   * same order as the METHODID constants.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SdmxWebManagerGrpc.class) {
        result = serviceDescriptor;
        // Checked again under the lock so that only one thread builds and publishes the
        // descriptor.
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SdmxWebManagerFileDescriptorSupplier())
              .addMethod(getGetSourcesMethod())
              .addMethod(getGetMonitorReportMethod())
              .addMethod(getGetFlowsMethod())
              .addMethod(getGetFlowMethod())
              .addMethod(getGetStructureMethod())
              .addMethod(getGetDataMethod())
              .addMethod(getGetDataStreamMethod())
              .build();
        }
      }
    }
    // The same instance for every caller, including bindService on each server.
    return result;
  }
}
