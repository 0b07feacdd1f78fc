/*
 * Stand-in for the credential wallet's script CredentialWallet.js (the maker's code, which cannot be
 * had): a small working replacement with only the functions that CredentialWalletImplementation calls.
 * Everything outside the script goes through the host objects that initialize hands in: storage
 * {getItemWithKey, setItemWithKeyValue, removeItemWithKey}, http {request}, logger {debug, info, warn,
 * error} and crypto (the key manager: HD keys, public keys, sign, verify). Each function answers once
 * through its callback object: successWithResult(result) or failureWithError({name, errorKey,
 * errorContext}).
 * The user's identity is an HD key made from a backup key of nine hex words (eight of entropy taken
 * from the host's random seed, one of checksum). The wallet server (options.serverApi.baseUrl) checks
 * the signatures of scope requests, names the identity verifiers of missing credentials, takes
 * credential requests with their validation processes and issues the credentials.
 */
var CredentialWallet = (function () {
    'use strict';

    var VERSION = '1.0.0';
    var ROOT_KEY = 'cw.root';
    var ID_KEY = 'cw.identity';
    var ID_PATH = "m/44'/60'/0'/0/0";
    var EVENTS = ['CANCELLED', 'VERIFYING', 'COMPLETED'];
    var host = null;

    // --- SHA-256 of a text's UTF-8 bytes, as hex ---
    var K = [];
    (function () {
        var n = 2, found = 0;
        while (found < 64) {
            var prime = true;
            for (var d = 2; d * d <= n; d++) {
                if (n % d === 0) { prime = false; break; }
            }
            if (prime) { K[found++] = (Math.pow(n, 1 / 3) % 1) * 4294967296 | 0; }
            n++;
        }
    })();

    function utf8(text) {
        var s = unescape(encodeURIComponent(text)), out = [];
        for (var i = 0; i < s.length; i++) { out.push(s.charCodeAt(i)); }
        return out;
    }

    function hex(bytes) {
        return bytes.map(function (b) { return (b < 16 ? '0' : '') + b.toString(16); }).join('');
    }

    function sha256(text) {
        var H = [0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19];
        var msg = utf8(text), bits = msg.length * 8, W = [], t;
        msg.push(0x80);
        while (msg.length % 64 !== 56) { msg.push(0); }
        msg.push(0, 0, 0, 0, (bits >>> 24) & 255, (bits >>> 16) & 255, (bits >>> 8) & 255, bits & 255);
        function rotr(x, n) { return (x >>> n) | (x << (32 - n)); }
        for (var off = 0; off < msg.length; off += 64) {
            for (t = 0; t < 64; t++) {
                if (t < 16) {
                    W[t] = (msg[off + 4 * t] << 24) | (msg[off + 4 * t + 1] << 16) | (msg[off + 4 * t + 2] << 8) | msg[off + 4 * t + 3];
                } else {
                    var s0 = rotr(W[t - 15], 7) ^ rotr(W[t - 15], 18) ^ (W[t - 15] >>> 3);
                    var s1 = rotr(W[t - 2], 17) ^ rotr(W[t - 2], 19) ^ (W[t - 2] >>> 10);
                    W[t] = (W[t - 16] + s0 + W[t - 7] + s1) | 0;
                }
            }
            var a = H[0], b = H[1], c = H[2], d = H[3], e = H[4], f = H[5], g = H[6], h = H[7];
            for (t = 0; t < 64; t++) {
                var t1 = (h + (rotr(e, 6) ^ rotr(e, 11) ^ rotr(e, 25)) + ((e & f) ^ (~e & g)) + K[t] + W[t]) | 0;
                var t2 = ((rotr(a, 2) ^ rotr(a, 13) ^ rotr(a, 22)) + ((a & b) ^ (a & c) ^ (b & c))) | 0;
                h = g; g = f; f = e; e = (d + t1) | 0; d = c; c = b; b = a; a = (t1 + t2) | 0;
            }
            H = [H[0] + a, H[1] + b, H[2] + c, H[3] + d, H[4] + e, H[5] + f, H[6] + g, H[7] + h].map(function (x) { return x | 0; });
        }
        return H.map(function (x) { return ('00000000' + (x >>> 0).toString(16)).slice(-8); }).join('');
    }

    // --- answers, storage and HTTP through the host ---
    function fail(cb, key, context) {
        cb.failureWithError({name: 'CredentialWalletError', errorKey: key, errorContext: context || []});
    }

    function log(level, text) {
        if (host.logger) { host.logger[level](text); }
    }

    function load(scope, key) {
        var v = host.storage.getItemWithKey(scope, key);
        return v === null || v === undefined ? null : JSON.parse(String(v));
    }

    function save(scope, key, value) {
        host.storage.setItemWithKeyValue(scope, key, JSON.stringify(value));
    }

    // A wallet function that needs initialize to have run; what it throws fails as unhandled.
    function guarded(body) {
        return function () {
            var cb = arguments[arguments.length - 1];
            if (!host) {
                fail(cb, 'error.generic', ['initialize has not run']);
                return;
            }
            try {
                body.apply(null, arguments);
            } catch (e) {
                fail(cb, 'error.unhandled', [String(e)]);
            }
        };
    }

    // JSON request through the host's client: done(body) on 2xx, else failed(status, 0 when unreached).
    function request(cb, method, url, body, done, failed) {
        function guard(fn) {
            return function (res) {
                try { fn(res); } catch (e) { fail(cb, 'error.unhandled', [String(e)]); }
            };
        }
        host.http.request(url, method, {'Content-Type': 'application/json'}, null, body === undefined ? null : body,
            function () {},
            guard(function (res) { failed(res.statusCode || 0); }),
            guard(function (res) { done(res.body === 'null' ? null : res.body); }));
    }

    // The failure of an identity verifier call: 4XX, 5XX or no answer.
    function idvFailed(cb) {
        return function (status) {
            fail(cb, status >= 500 ? 'error.cw.idv.server.failed.generic.5XX'
                : status >= 400 ? 'error.cw.idv.request.failed.generic.4XX' : 'error.network.generic', [status]);
        };
    }

    // --- the user's identity ---
    function checksum(words) {
        return sha256(words.slice(0, 8).join('')).substring(0, 4);
    }

    function validWords(words) {
        return words.length === 9 && words.every(function (w) { return /^[0-9a-f]{4}$/.test(w); })
            && words[8] === checksum(words);
    }

    function makeKeys(words) {
        host.crypto.createHDKey(ROOT_KEY, 'SECP256K1', words.slice(0, 8).join(''));
        host.crypto.createKeyFromDerivation(ROOT_KEY, ID_KEY, ID_PATH);
    }

    function did() {
        return load('USER', 'did');
    }

    function identityOrFail(cb) {
        var d = did();
        if (!d) { fail(cb, 'error.state.no.user.identifier'); }
        return d;
    }

    function token(claims) {
        var body = hex(utf8(JSON.stringify(claims)));
        return body + '.' + host.crypto.sign(ID_KEY, sha256(body));
    }

    function readToken(text) {
        var parts = String(text).split('.'), bytes = [];
        for (var i = 0; i + 1 < parts[0].length; i += 2) { bytes.push(parseInt(parts[0].substr(i, 2), 16)); }
        return {body: parts[0], signature: parts[1],
            claims: JSON.parse(decodeURIComponent(escape(String.fromCharCode.apply(null, bytes))))};
    }

    // --- scope requests ---
    function wellFormed(sr) {
        var p = sr && sr.payload;
        return !!(sr.signature && p && p.requesterInfo && p.requesterInfo.requesterId && p.requesterInfo.app
            && p.channels && p.channels.eventsURL && Array.isArray(p.credentialItems) && p.credentialItems.length);
    }

    // The wallet server checks that it signed the request as it stands.
    function validate(cb, sr, valid) {
        if (!wellFormed(sr)) {
            fail(cb, 'error.dsr.invalid.scope.request', ['malformed']);
            return;
        }
        request(cb, 'POST', host.baseUrl + '/dsr/validate', {signature: sr.signature, payload: sr.payload}, function (res) {
            if (res && res.valid === true) {
                valid();
            } else {
                fail(cb, 'error.dsr.invalid.scope.request', ['signature']);
            }
        }, function (status) {
            fail(cb, 'error.dsr.invalid.scope.request', [status]);
        });
    }

    // 'credential-cvc:PhoneNumber-v1' -> 'Phone Number'
    function readable(identifier) {
        return String(identifier).replace(/^.*:/, '').replace(/-v\d+$/, '').replace(/([a-z])([A-Z])/g, '$1 $2');
    }

    function requests() {
        return load('CREDENTIALS', 'requests') || {};
    }

    function storeRequest(vcr) {
        var all = requests();
        all[vcr.id] = vcr;
        save('CREDENTIALS', 'requests', all);
    }

    return {
        initialize: function (storage, http, logger, crypto, randomSeed, clientInfo, options, cb) {
            if (!storage || !http || !options || !options.serverApi) {
                fail(cb, 'error.generic', ['storage, http and options.serverApi are required']);
                return;
            }
            host = {storage: storage, http: http, logger: logger, crypto: crypto, seed: String(randomSeed), used: 0,
                baseUrl: String(options.serverApi.baseUrl).replace(/\/$/, ''), backendId: options.serverApi.backendId};
            var words = load('USER', 'mnemonic');
            if (words && crypto) { makeKeys(words); }
            log('info', 'CredentialWallet ' + VERSION + ' on ' + clientInfo.clientPlatform + ' ' + clientInfo.clientVersionNumber);
            cb.successWithResult({isInitialized: true, clientVersion: String(clientInfo.clientVersionNumber), sdkVersion: VERSION});
        },

        isInitialized: function (cb) {
            cb.successWithResult(host !== null);
        },

        isReady: function (cb) {
            cb.successWithResult(host !== null && did() !== null);
        },

        setupUserIdentity: guarded(function (mnemonic, cb) {
            if (!host.crypto) {
                fail(cb, 'key.manager.cant.ensure.key');
                return;
            }
            var words;
            if (Array.isArray(mnemonic) && mnemonic.length) {
                words = mnemonic.map(function (w) { return String(w).toLowerCase(); });
            } else {
                var entropy = host.seed.substr(host.used, 32);
                host.used += 32;
                words = entropy.match(/.{4}/g);
                words.push(checksum(words));
            }
            if (!validWords(words)) {
                fail(cb, 'error.user.management.invalid.mnemonic');
                return;
            }
            makeKeys(words);
            save('USER', 'mnemonic', words);
            save('USER', 'did', 'did:key:' + host.crypto.getPublicKey(ID_KEY));
            cb.successWithResult(words);
        }),

        getUserIdentityBackupKey: guarded(function (cb) {
            var words = load('USER', 'mnemonic');
            if (words) { cb.successWithResult(words); } else { fail(cb, 'error.state.no.user.identifier'); }
        }),

        wipeUserIdentity: guarded(function (cb) {
            ['mnemonic', 'did'].forEach(function (k) { host.storage.removeItemWithKey('USER', k); });
            ['credentials', 'requests'].forEach(function (k) { host.storage.removeItemWithKey('CREDENTIALS', k); });
            cb.successWithResult(true);
        }),

        fetchValidateDsr: guarded(function (url, cb) {
            request(cb, 'GET', String(url), null, function (sr) {
                validate(cb, sr, function () { cb.successWithResult(sr); });
            }, function (status) {
                fail(cb, 'error.dsr.fetching.scope.request', [status]);
            });
        }),

        validateDsr: guarded(function (sr, cb) {
            validate(cb, sr, function () { cb.successWithResult({status: 'VALID'}); });
        }),

        // Each requested item is matched by a stored credential, pending on a credential request, or missing.
        findCredentialMatches: guarded(function (sr, cb) {
            var credentials = load('CREDENTIALS', 'credentials') || [], pending = requests();
            var out = {missing: [], pending: [], matches: [], legacy: null};
            sr.payload.credentialItems.forEach(function (item) {
                var found = credentials.filter(function (c) { return c.identifier === item.identifier; });
                var waiting = Object.keys(pending).some(function (id) { return pending[id].credentialItem === item.identifier; });
                if (found.length) {
                    out.matches.push(found[found.length - 1]);
                } else {
                    (waiting ? out.pending : out.missing).push({identifier: item.identifier});
                }
            });
            cb.successWithResult(out);
        }),

        // What is asked and by whom, for the user to read (type is not used by this stand-in).
        constructHumanReadableForm: guarded(function (sr, type, cb) {
            var app = sr.payload.requesterInfo.app;
            cb.successWithResult([
                {key: 'Requester', values: app.name},
                {key: 'About', values: app.description},
                {key: 'Requested', values: sr.payload.credentialItems.map(function (i) { return readable(i.identifier); }).join(', ')},
                {key: 'Reply to', values: sr.payload.channels.eventsURL}
            ]);
        }),

        resolveMissingCredentials: guarded(function (sr, ids, cb) {
            request(cb, 'POST', host.baseUrl + '/idv/resolve', {requesterId: sr.payload.requesterInfo.requesterId, credentialItems: ids},
                function (res) {
                    cb.successWithResult({body: {statusCode: 200, status: 'RESOLVED', payload: sr.payload, missing: res.missing}});
                }, idvFailed(cb));
        }),

        // The signed reply for the requester's events channel; a completed one carries the matched credentials.
        buildDsrResponse: guarded(function (eventType, sr, matches, cb) {
            if (EVENTS.indexOf(String(eventType)) < 0) {
                fail(cb, 'error.dsr.invalid.event.type', [String(eventType)]);
                return;
            }
            var url = sr.payload.channels && sr.payload.channels.eventsURL;
            if (!url) {
                fail(cb, 'error.dsr.missing.event.url');
                return;
            }
            var d = identityOrFail(cb);
            if (!d) { return; }
            var body = {event: String(eventType), requestId: sr.payload.id, did: d,
                credentials: eventType === 'COMPLETED' ? (matches.matches || []) : []};
            body.proof = host.crypto.sign(ID_KEY, sha256(JSON.stringify(body)));
            cb.successWithResult({httpRequests: [{responseType: 'event', url: url, method: 'POST',
                headers: {'Content-Type': 'application/json'}, bodyStr: JSON.stringify(body)}]});
        }),

        requestVerifiableCredential: guarded(function (resolved, options, cb) {
            var d = identityOrFail(cb);
            if (!d) { return; }
            request(cb, 'POST', host.baseUrl + '/vcr', {credentialItem: resolved.credentialItem.identifier,
                idv: resolved.idv.id, did: d, realm: options.realm}, function (vcr) {
                storeRequest(vcr);
                cb.successWithResult(vcr);
            }, idvFailed(cb));
        }),

        checkVerifiableCredentialRequestStatus: guarded(function (id, cb) {
            var vcr = requests()[id];
            if (!vcr) {
                fail(cb, 'vcr.not.found', [String(id)]);
                return;
            }
            request(cb, 'GET', vcr.statusCheckUrl, null, function (latest) {
                storeRequest(latest);
                cb.successWithResult(latest);
            }, idvFailed(cb));
        }),

        // The issuer signs the credential once its validation process is complete; it is kept in storage.
        signAndRetrieveCredential: guarded(function (id, cb) {
            var vcr = requests()[id];
            if (!vcr) {
                fail(cb, 'vcr.not.found', [String(id)]);
                return;
            }
            var d = did();
            request(cb, 'POST', host.baseUrl + '/vcr/' + id + '/credential', {did: d, proof: host.crypto.sign(ID_KEY, sha256(id + d))},
                function (vc) {
                    if (!vc || vc.identifier !== vcr.credentialItem) {
                        fail(cb, 'vcr.invalid.credential', [String(id)]);
                        return;
                    }
                    var all = requests();
                    delete all[id];
                    save('CREDENTIALS', 'requests', all);
                    save('CREDENTIALS', 'credentials', (load('CREDENTIALS', 'credentials') || []).concat([vc]));
                    cb.successWithResult(vc);
                }, function (status) {
                    fail(cb, status >= 400 && status < 500 ? 'vcr.invalid.state' : 'vcr.not.available', [status]);
                });
        }),

        initializeInteractiveValidation: guarded(function (processId, cb) {
            request(cb, 'GET', host.baseUrl + '/process/' + processId, null, function (p) { cb.successWithResult(p); }, idvFailed(cb));
        }),

        // One step: the values of one user-collectable attribute, which the verifier checks.
        executeValidationStep: guarded(function (processId, step, cb) {
            request(cb, 'POST', host.baseUrl + '/process/' + processId + '/ucas/' + step.name, {values: step.values},
                function (p) { cb.successWithResult(p); }, idvFailed(cb));
        }),

        executeValidationInBatch: guarded(function (processId, steps, cb) {
            var next = function (i, process) {
                if (i >= steps.length) {
                    cb.successWithResult(process);
                    return;
                }
                request(cb, 'POST', host.baseUrl + '/process/' + processId + '/ucas/' + steps[i].name, {values: steps[i].values},
                    function (p) { next(i + 1, p); }, idvFailed(cb));
            };
            next(0, null);
        }),

        getServiceBaseURL: guarded(function (serviceName, cb) {
            cb.successWithResult(host.baseUrl + '/' + serviceName);
        }),

        getAuthHeader: guarded(function (service, path, method, body, cb) {
            var d = identityOrFail(cb);
            if (d) {
                cb.successWithResult('Civic ' + token({sub: d, service: service, path: path, method: method,
                    bodyHash: sha256(String(body)), iat: Math.floor(Date.now() / 1000)}));
            }
        }),

        getUploadDetails: guarded(function (contentType, cb) {
            var d = identityOrFail(cb);
            if (d) {
                var key = d.substring(8, 24) + '/' + host.seed.substr(host.used, 16);
                host.used += 16;
                cb.successWithResult({Bucket: 'documents', Key: key, ACL: 'private', ContentType: contentType, ServerSideEncryption: 'AES256'});
            }
        }),

        createCertificateToRequest: guarded(function (service, identifier, data, cb) {
            var d = identityOrFail(cb);
            if (d) {
                var now = Math.floor(Date.now() / 1000);
                cb.successWithResult(token({iss: d, aud: service, sub: identifier, data: data, iat: now, exp: now + 3600}));
            }
        }),

        // Whether the certificate was made by this wallet's identity for the service.
        validateCertificateFrom: guarded(function (service, certificate, cb) {
            var t = readToken(certificate);
            cb.successWithResult(t.claims.aud === service && host.crypto.verify(ID_KEY, sha256(t.body), t.signature) === true);
        }),

        // Seconds from now until the certificate's claim named target (a time in seconds, such as exp).
        howLongUntilCertificateIsValid: guarded(function (certificate, target, cb) {
            cb.successWithResult(Math.round(readToken(certificate).claims[target] - Date.now() / 1000));
        })
    };
})();
